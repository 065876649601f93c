/*
 * Shows a pop-up for choosing arrived or away, either below a view or at the bottom of the screen.
 * The constructor inflates the layout, binds its two rows and then builds the PopupWindow, which
 * needs the inflated content. A row tap records 1 for arrived or 2 for away, highlights that row,
 * reports it to the listener and closes the window, after which the listener also gets onDismiss.
 */
package com.rallato.hibaby.ui.attend.view;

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

/**
 * 选择来去类型
 */

public class AttendTypeDialog {

    @BindView(R.id.tvArrived)
    TextView tvArrived;
    @BindView(R.id.tvAway)
    TextView tvAway;

    private Activity activity;

    /**
     * Stays -100 until a row is tapped; afterwards it is 1 or 2.
     */
    private int selectedType = -100;
    private int defaultType = -100;

    private PopupWindow popupWindow = null;
    private LayoutInflater inflater = null;
    private View contentView;

    public interface OnChangeResultListener {
        void onChange(int type);
        void onDismiss();
    }

    private OnChangeResultListener resultListener = null;

    public AttendTypeDialog(Activity activity) {
        this.activity = activity;
        init();
    }

    public void setOnChangeResultListener(OnChangeResultListener resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * 完成初始化工作
     */
    private void init() {
        inflater = activity.getLayoutInflater();
        inflateContent();
        createPopupWindow();
    }

    /**
     * 填充列表布局
     */
    private void inflateContent() {
        contentView = inflater.inflate(R.layout.dialog_attend_type, null);
        ButterKnife.bind(this, contentView);
    }

    /**
     * 创建列表PopupWindow
     */
    private void createPopupWindow() {
        // 创建PopupWindow
        popupWindow = new PopupWindow(contentView, -1, -2);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        // Every dismissal, whether from a row tap or otherwise, ends in the listener's onDismiss.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
                if (resultListener != null) {
                    resultListener.onDismiss();
                }
            }
        });
    }

    /**
     * Each branch sets the choice and then paints the chosen row separation_color and the other
     * white. With no listener set, the window stays open and only the highlight changes.
     */
    @OnClick({ R.id.tvArrived, R.id.tvAway })
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tvArrived:
                selectedType = 1;
                tvArrived.setBackgroundColor(view.getResources().getColor(selectedType == 1 ? R.color.separation_color : R.color.color_FFFFFF));
                tvAway.setBackgroundColor(view.getResources().getColor(selectedType == 2 ? R.color.separation_color : R.color.color_FFFFFF));
                // onChange runs before dismiss, so the listener learns the choice before it gets
                // onDismiss.
                if (resultListener != null) {
                    resultListener.onChange(selectedType);
                    popupWindow.dismiss();
                }
                break;
            case R.id.tvAway:
                selectedType = 2;
                tvArrived.setBackgroundColor(view.getResources().getColor(selectedType == 1 ? R.color.separation_color : R.color.color_FFFFFF));
                tvAway.setBackgroundColor(view.getResources().getColor(selectedType == 2 ? R.color.separation_color : R.color.color_FFFFFF));
                if (resultListener != null) {
                    resultListener.onChange(selectedType);
                    popupWindow.dismiss();
                }
                break;
        }
    }

    /**
     * Any type other than 1 or 2 hides the Away row, leaving only Arrived; e.g. 0 hides it and 2
     * shows it again.
     */
    public void defaultData(int type) {
        defaultType = type;
        if (1 != defaultType && 2 != defaultType) {
            tvAway.setVisibility(View.GONE);
        } else {
            tvAway.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 在指定的View下方显示
     * @param anchor    指定View
     */
    public void show(View anchor) {
        // Takes the anchor's measured width, so the anchor must already be laid out, and drops the
        // window 16 dp below it, converted to pixels.
        popupWindow.setWidth(anchor.getMeasuredWidth());
        popupWindow.showAsDropDown(anchor, 0, DensityUtils.dp2px(16.0F));
    }

    /**
     * The tag is ignored; the window sits at the bottom of the anchor's window and keeps the last
     * width set: full width at first, or the anchor's width after a drop-down show.
     */
    public void show(View anchor, String tag) {
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
