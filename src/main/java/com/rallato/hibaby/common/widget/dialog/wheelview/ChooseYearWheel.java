/*
 * Shows a bottom popup with a single wheel for picking a year, and reports the choice through
 * OnChangeResultListener. The constructor captures the activity's window attributes, inflates and
 * binds the year layout, builds the popup and preselects the current year. show dims the activity
 * window to 0.6 alpha, and the dismiss listener sets it back to 1. The two-argument show also
 * replaces the title.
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
 * 年选择 wheel view
 * 
 */
public class ChooseYearWheel implements OnWheelChangedListener {
	
	@BindView(R.id.wvYear)
	WheelView wvYear;
	@BindView(R.id.tvTitle)
	TextView tvTitle;

	private PopupWindow popupWindow = null;
	/**
	 * Same object as the activity's window attributes; show and the dismiss listener change its
	 * alpha and write it back.
	 */
	private WindowManager.LayoutParams windowParams = null;
	private View contentView;	// 年选择Wheel的PopupWindow视图
	private LayoutInflater inflater = null;
	private OnChangeResultListener			resultListener	= null;

	public interface OnChangeResultListener {
		void onChange(int year);
	}
	
	private Activity activity;
	private String title;

	public void setOnChangeResultListener(OnChangeResultListener listener) {
		this.resultListener = listener;
	}

	public ChooseYearWheel(Activity activity, String title) {
		this.activity = activity;
		this.title = title;
		init();
	}
	
	private void init() {
		windowParams = activity.getWindow().getAttributes();
		inflater = activity.getLayoutInflater();
		bindViews();
		initPopup();
		initValues();
	}
	
	private void bindViews() {
		contentView = inflater.inflate(R.layout.dialog_choose_year, null);
		ButterKnife.bind(this, contentView);
		tvTitle.setText(title);
		wvYear.addChangingListener(this);
	}
	
	private void initPopup() {
		// Full width and 40 percent of the screen height.
		popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, (int) (DensityUtils.getScreenHeight(activity) * 0.4));
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow.setAnimationStyle(R.style.AnimBottom);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(false);
		popupWindow.setFocusable(true);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Restores full opacity after any dismissal, undoing the dim from either show
				// method.
				windowParams.alpha = 1f;
				activity.getWindow().setAttributes(windowParams);
				popupWindow.dismiss();
			}
		});
	}
	
	private void initValues() {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		calendar.get(Calendar.MONTH);
		calendar.get(Calendar.DATE);

		setupYearAdapter();
		// The wheel counts from the minimum year, so the current year sits at index year minus
		// DateUtil.getMinYear().
		wvYear.setCurrentItem(year - DateUtil.getMinYear());
		
		// 设置界面可见的item项目数量
		wvYear.setVisibleItems(7);
	}
	
	private void setupYearAdapter() {
		NumericWheelAdapter wheelAdapter = new NumericWheelAdapter(activity,
				DateUtil.getMinYear(), DateUtil.getMaxYear());
		wheelAdapter.setLabel("");
		wvYear.setViewAdapter(wheelAdapter);
	}

	/** 显示 */
	public void show(View paramView) {
		windowParams.alpha = 0.6f;
		activity.getWindow().setAttributes(windowParams);
		popupWindow.showAtLocation(paramView, Gravity.BOTTOM, 0, 0);
	}
	
	/** 显示 */
	public void show(View paramView, String curTitle) {
		windowParams.alpha = 0.6f;
		activity.getWindow().setAttributes(windowParams);
		popupWindow.showAtLocation(paramView, Gravity.BOTTOM, 0, 0);
		// Nothing resets the title afterwards, so the new text also stays for later calls to the
		// one-argument show.
		tvTitle.setText(curTitle);
	}

	@OnClick({R.id.tvConfirm, R.id.tvCancle})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvConfirm:
			if (resultListener != null) {
				// Adds the minimum year back to the index to report the actual year.
				resultListener.onChange(wvYear.getCurrentItem() + DateUtil.getMinYear());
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
	 */
	public void defaultValue(int year) {
		// Takes a year, not an index, expected within the adapter range from DateUtil.getMinYear()
		// to DateUtil.getMaxYear().
		wvYear.setCurrentItem(year - DateUtil.getMinYear());
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		int mCurrentYear = wvYear.getCurrentItem() + DateUtil.getMinYear();
	}
	
}
