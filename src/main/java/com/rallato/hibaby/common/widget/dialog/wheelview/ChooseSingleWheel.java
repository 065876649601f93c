/*
 * Shows a bottom popup with one wheel listing SingleObject items and hands the chosen item to a
 * listener on confirm. The constructor inflates and binds the layout and builds the popup, but the
 * wheel stays empty until setData supplies items; defaultValue then selects an item by id. show
 * dims the activity to 0.6 alpha and the dismiss listener restores it to 1.
 */
package com.rallato.hibaby.common.widget.dialog.wheelview;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.utils.DensityUtils;
import com.rallato.hibaby.common.widget.dialog.wheelview.adapter.SingleWheelAdapter;
import com.rallato.hibaby.common.widget.dialog.wheelview.bean.SingleObject;

import java.util.List;

public class ChooseSingleWheel {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.wvList)
    WheelView wvList;
    private PopupWindow popupWindow = null;
    private WindowManager.LayoutParams windowParams = null;
    private LayoutInflater inflater = null;
    /**
     * Set only by setData and null until then, so setData must come before defaultValue.
     */
    private List<SingleObject> items = null;
    private View dialogView;
    private OnChangeResultListener changeResultListener = null;

    private Activity activity;
    private String title;

    public ChooseSingleWheel(Activity activity, String title) {
        this.activity = activity;
        this.title = title;
        init();
    }

    public void setOnChangeResultListener(OnChangeResultListener changeResultListener) {
        this.changeResultListener = changeResultListener;
    }


    private void init() {
        windowParams = activity.getWindow().getAttributes();
        inflater = activity.getLayoutInflater();
        inflateView();
        setupPopupWindow();
    }


    private void inflateView() {
        dialogView = inflater.inflate(R.layout.dialog_choose_single, null);
        ButterKnife.bind(this, dialogView);
        tvTitle.setText(title);
        // Seven rows visible at a time.
        wvList.setVisibleItems(7);
    }

    private void setupPopupWindow() {
        // Full width and 40% of screen height, e.g. 768 px on a 1920 px screen.
        popupWindow = new PopupWindow(dialogView, WindowManager.LayoutParams.MATCH_PARENT, (int) (DensityUtils.getScreenHeight(activity) * 0.4));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        // Runs on any dismissal, including from onClick, to undo the dim set by show.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                windowParams.alpha = 1f;
                activity.getWindow().setAttributes(windowParams);
                popupWindow.dismiss();
            }
        });
    }


    /**
     * A new adapter per call, so each setData replaces the whole list shown.
     */
    private void updateAdapter() {
        SingleWheelAdapter adapter = new SingleWheelAdapter(activity, items);
        wvList.setViewAdapter(adapter);
    }

    public void show(View parent) {
        windowParams.alpha = 0.6f;
        activity.getWindow().setAttributes(windowParams);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Call before show and defaultValue; the same list serves display, lookup by id and the item
     * returned on confirm.
     */
    public void setData(List<SingleObject> items) {
        this.items = items;
        updateAdapter();
    }

    /**
     * Confirm passes the item at the wheel's index, or null when no items are set or the index is
     * past the list end, e.g. index 3 with 3 items gives null.
     */
    @OnClick({R.id.tvConfirm, R.id.tvCancle})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancle:
                popupWindow.dismiss();
                break;
            case R.id.tvConfirm:
                if (changeResultListener != null)
                    changeResultListener.onChange(items != null && items.size() > wvList.getCurrentItem() ? items.get(wvList.getCurrentItem()) : null);
                popupWindow.dismiss();
                break;
        }
    }

    /**
     * Selects the first item whose id equals obj's id under ==; a null obj or no match leaves the
     * wheel where it is.
     */
    public void defaultValue(SingleObject obj) {
        if (null == obj) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).id == obj.id) {
                wvList.setCurrentItem(i);
                break;
            }
        }
    }

    public interface OnChangeResultListener {
        void onChange(SingleObject obj);
    }
}
