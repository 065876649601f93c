/*
 * Shows a popup at the bottom of the screen where the user picks year, month, day, hour and minute
 * on five wheels, and reports the values through OnChangeResultListener. The constructor captures
 * the activity's window attributes, inflates and binds the layout, builds the popup and fills the
 * wheels with the current date and time. While the popup shows, show dims the activity window to
 * 0.6 alpha, and the popup's dismiss listener restores it to 1. Changing the year or month
 * rebuilds the day wheel.
 */
package com.rallato.hibaby.common.widget.dialog.wheelview;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.utils.DensityUtils;
import com.rallato.hibaby.common.widget.calendar.DateUtil;
import com.rallato.hibaby.common.widget.dialog.wheelview.adapter.NumericWheelAdapter;

import java.util.Calendar;

/**
 * 日期+时间选择 wheel view
 * 
 */
public class ChooseTimeWheel implements OnWheelChangedListener {
	
	@BindView(R.id.wvYear)
	WheelView wvYear;
	@BindView(R.id.wvMonth)
	WheelView wvMonth;
	@BindView(R.id.wvDay)
	WheelView wvDay;
	@BindView(R.id.wvHour)
	WheelView wvHour;
	@BindView(R.id.wvMinute)
	WheelView wvMinute;
	@BindView(R.id.tvTitle)
	TextView tvTitle;
	
	private PopupWindow popupWindow = null;
	/**
	 * The activity's own attribute object, shared by show and the dismiss listener; each changes
	 * its alpha and writes it back to dim or restore the window.
	 */
	private WindowManager.LayoutParams windowParams = null;
	private View contentView;
	private LayoutInflater inflater = null;
	private OnChangeResultListener resultListener = null;
	private Activity activity;
	private String title;
	
	public interface OnChangeResultListener {
		void onChange(int year, int month, int day, int hour, int min);
	}

	public void setOnChangeResultListener(OnChangeResultListener listener) {
		this.resultListener = listener;
	}

	public ChooseTimeWheel(Activity activity, String title) {
		this.activity = activity;
		this.title = title;
		init();
	}
	
	private void init() {
		windowParams = activity.getWindow().getAttributes();
		inflater = activity.getLayoutInflater();
		inflateView();
		initPopup();
		initWheels();
	}
	
	private void inflateView() {
		contentView = inflater.inflate(R.layout.dialog_choose_time, null);
		ButterKnife.bind(this, contentView);
		tvTitle.setText(title);
		wvYear.addChangingListener(this);
		wvMonth.addChangingListener(this);
	}
	
	private void initPopup() {
		// Full width and 40 percent of the screen height reported by DensityUtils, for example 768
		// pixels out of 1920.
		popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, (int) (DensityUtils.getScreenHeight(activity)*0.4));
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow.setAnimationStyle(R.style.AnimBottom);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(false);
		popupWindow.setFocusable(true);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Runs for every dismissal, including the ones in onClick, so the dim from show is
				// undone however the popup closes.
				windowParams.alpha = 1f;
				activity.getWindow().setAttributes(windowParams);
				popupWindow.dismiss();
			}
		});
	}

	private void initWheels() {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DATE);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);

		setupYearAdapter();
		setupMonthAdapter();
		setupDayAdapter(year, month);
		setupHourAdapter();
		setupMinuteAdapter();

		// Indexes are offsets from each adapter's first value: year minus the minimum year, month
		// and day minus one, and hour and minute unchanged.
		wvYear.setCurrentItem(year - DateUtil.getMinYear());
		wvMonth.setCurrentItem(month - 1);
		wvDay.setCurrentItem(day - 1);
		wvHour.setCurrentItem(hour);
		wvMinute.setCurrentItem(minute);

		// 设置界面可见的item项目数量
		wvYear.setVisibleItems(7);
		wvMonth.setVisibleItems(7);
		wvDay.setVisibleItems(7);
		wvHour.setVisibleItems(7);
		wvMinute.setVisibleItems(7);
	}
	
	private void setupYearAdapter() {
		NumericWheelAdapter wheelAdapter = new NumericWheelAdapter(activity,
				DateUtil.getMinYear(), DateUtil.getMaxYear());
		wheelAdapter.setLabel("");
		wvYear.setViewAdapter(wheelAdapter);
	}

	private void setupMonthAdapter() {
		NumericWheelAdapter wheelAdapter = new NumericWheelAdapter(activity,
				1, 12, "%02d");
		wheelAdapter.setLabel("");
		wvMonth.setViewAdapter(wheelAdapter);
	}

	private void setupDayAdapter(int year, int month) {
		NumericWheelAdapter wheelAdapter = new NumericWheelAdapter(activity, 1,
				getDaysInMonth(year, month), "%02d");
		wheelAdapter.setLabel("");
		wvDay.setViewAdapter(wheelAdapter);
	}

	private void setupHourAdapter() {
		NumericWheelAdapter wheelAdapter = new NumericWheelAdapter(activity, 0,
				23, "%02d");
		// Unlike the other wheels, hours get the ":00" label.
		wheelAdapter.setLabel(":00");
		wvHour.setViewAdapter(wheelAdapter);
	}

	private void setupMinuteAdapter() {
		NumericWheelAdapter wheelAdapter = new NumericWheelAdapter(activity, 0,
				59, "%02d");
		wheelAdapter.setLabel("");
		wvMinute.setViewAdapter(wheelAdapter);
	}
	
	private int getDaysInMonth(int year, int month) {
		// Any year divisible by 4 counts as leap, so February has 29 days for 2024 and 28 for
		// 2023; months outside 1 to 12 get 30.
		boolean isLeapYear = (year % 4 == 0);
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			return 31;
		case 2:
			return isLeapYear ? 29 : 28;
		default:
			return 30;
		}
	}
	
	/**
	 * Dims the activity first. paramView only supplies the window for showAtLocation, and the
	 * popup itself sits at the bottom with no offset.
	 */
	public void show(View paramView) {
		windowParams.alpha = 0.6f;
		activity.getWindow().setAttributes(windowParams);
		popupWindow.showAtLocation(paramView, Gravity.BOTTOM, 0, 0);
	}

	@OnClick({R.id.tvConfirm, R.id.tvCancle})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvConfirm:
			if (resultListener != null) {
				// Adds back the offsets removed when the items were set; for example, month index
				// 0 reports 1.
				resultListener.onChange(
						wvYear.getCurrentItem() + DateUtil.getMinYear(),
						wvMonth.getCurrentItem() + 1, 
						wvDay.getCurrentItem() + 1, 
						wvHour.getCurrentItem(), 
						wvMinute.getCurrentItem());
			}
			popupWindow.dismiss();
			break;
		case R.id.tvCancle:
			popupWindow.dismiss();
			break;
		}
	}

	/**
	 * 设置默认值
	 * 
	 * @param year
	 * @param month
	 * @param day
	 * @param hour
	 * @param minute
	 */
	public void defaultValue(int year, int month, int day, int hour, int minute) {
		// Expects values, not indexes, with the same offsets as initWheels; day - 1 has to fit the
		// day wheel's current range.
		wvYear.setCurrentItem(year - DateUtil.getMinYear());
		wvMonth.setCurrentItem(month - 1);
		wvDay.setCurrentItem(day - 1);
		wvHour.setCurrentItem(hour);
		wvMinute.setCurrentItem(minute);
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Rebuilds the day wheel for the selected year and month, for example days 01 to 28 for
		// month 2 of 2023. It then selects the first day so a stale index beyond the new range
		// cannot remain.
		setupDayAdapter(wvYear.getCurrentItem() + DateUtil.getMinYear(), wvMonth.getCurrentItem() + 1);
		wvDay.setCurrentItem(0);
	}
	
}
