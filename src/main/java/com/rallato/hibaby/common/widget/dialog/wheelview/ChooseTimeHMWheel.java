/*
 * Shows a bottom-anchored dialog where the user picks an hour and minute on wheels, and reports
 * the result through OnChangeResultListener. The constructor inflates and binds the layout, builds
 * the dialog around it, then fills every wheel and preselects the current time. The order matters
 * because each step reads fields set by the one before. The year, month and day wheels are hidden
 * but still keep state, feed the confirm callback and drive the day range.
 */
package com.rallato.hibaby.common.widget.dialog.wheelview;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.calendar.DateUtil;
import com.rallato.hibaby.common.widget.dialog.wheelview.adapter.NumericWheelAdapter;

import java.util.Calendar;

/**
 * 日期+具体时间（精确到分钟）选择 wheel view
 * 
 */
public class ChooseTimeHMWheel implements OnWheelChangedListener {
	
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
	
	Dialog dialog;
	private View contentView;
	private LayoutInflater inflater = null;
	private OnChangeResultListener			resultListener	= null;
	private Activity activity;
	private String title;
	/**
	 * Receives values, not wheel indexes: month and day count from 1, hour runs 0 to 23 and minute
	 * 0 to 59.
	 */
	public interface OnChangeResultListener {
		void onChange(int year, int month, int day, int hour, int min);
	}

	public void setOnChangeResultListener(OnChangeResultListener listener) {
		this.resultListener = listener;
	}

	public ChooseTimeHMWheel(Activity activity, String title) {
		this.activity = activity;
		this.title = title;
		init();
	}
	
	private void init() {
		inflater = activity.getLayoutInflater();
		bindViews();
		initDialog();
		initWheels();
	}
	
	private void bindViews() {
		contentView = inflater.inflate(R.layout.dialog_choose_time, null);
		ButterKnife.bind(this, contentView);

		// 这个逻辑上支持显示 年、月、日、时、分，但是UI上只显示 时、分
		wvYear.setVisibility(View.GONE);
		wvMonth.setVisibility(View.GONE);
		wvDay.setVisibility(View.GONE);
		wvHour.setVisibility(View.VISIBLE);
		wvMinute.setVisibility(View.VISIBLE);
		
		tvTitle.setText(title);
		
		// Only year and month report changes, because only they alter how many days the day wheel
		// offers.
		wvYear.addChangingListener(this);
		wvMonth.addChangingListener(this);
	}
	
	private void initDialog() {
		dialog = new Dialog(contentView.getContext());
		// Back key and outside taps do not close the dialog; only the confirm and cancel handlers
		// dismiss it.
		dialog.setCancelable(false);
		dialog.setContentView(contentView);
		Window window = dialog.getWindow();
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.AnimBottom);
		window.setBackgroundDrawable(null);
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

		// Items are offsets from each adapter's first value. For month 3, day 9 at 14:05 the
		// month, day, hour and minute indexes are 2, 8, 14 and 5, and the year index is the year
		// minus the minimum year.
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
		wheelAdapter.setLabel("");
		wvHour.setViewAdapter(wheelAdapter);
	}

	private void setupMinuteAdapter() {
		NumericWheelAdapter wheelAdapter = new NumericWheelAdapter(activity, 0,
				59, "%02d");
		wheelAdapter.setLabel("");
		wvMinute.setViewAdapter(wheelAdapter);
	}
	
	private int getDaysInMonth(int year, int month) {
		// Any year divisible by 4 counts as leap, so February gets 29 days for 2024 and 28 for
		// 2023; a month outside 1 to 12 falls to the default of 30.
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
	 * paramView is not used; the dialog's window already sits at the bottom.
	 */
	public void show(View paramView) {
		dialog.show();
	}

	@OnClick({R.id.tvConfirm, R.id.tvCancle})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvConfirm:
			if (resultListener != null) {
				// Reverses the offsets used when the items were set, so month index 0 reports 1.
				resultListener.onChange(
						wvYear.getCurrentItem() + DateUtil.getMinYear(),
						wvMonth.getCurrentItem() + 1, 
						wvDay.getCurrentItem() + 1, 
						wvHour.getCurrentItem(), 
						wvMinute.getCurrentItem());
			}
			dialog.dismiss();
			break;
		case R.id.tvCancle:
			dialog.dismiss();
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
		// Takes values with the same offsets as initWheels; day - 1 has to fit the day wheel's
		// current range.
		wvYear.setCurrentItem(year - DateUtil.getMinYear());
		wvMonth.setCurrentItem(month - 1);
		wvDay.setCurrentItem(day - 1);
		wvHour.setCurrentItem(hour);
		wvMinute.setCurrentItem(minute);
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Rebuilds the day wheel for the newly selected year and month, for example days 01 to 28
		// for month 2 of 2023. It then resets the day to the first item so an old index such as 30
		// does not outlast a shorter range.
		setupDayAdapter(wvYear.getCurrentItem() + DateUtil.getMinYear(), wvMonth.getCurrentItem() + 1);
		wvDay.setCurrentItem(0);
	}
	
}
