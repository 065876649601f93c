/*
 * Bottom popup for typing a comment: the constructor inflates the layout, binds its views and
 * configures a PopupWindow over the given Activity. show dims the activity window, opens the popup
 * and then the soft keyboard. Tapping send hands the text to the OnChangeResultListener;
 * dismissing restores the window's opacity. The caller sets the listener and closes the popup with
 * dismiss.
 */
package com.rallato.hibaby.ui.discovery;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.manager.DoubleClickManager;

public class DiscoveryCommentDialog {

    @BindView(R.id.etContent)
    TextView etContent;

    private PopupWindow popupWindow = null;
    /**
     * The activity window's attributes, changed to dim the screen in show and restored in the
     * dismiss listener.
     */
    private WindowManager.LayoutParams windowParams = null;
    private LayoutInflater inflater = null;
    private Activity activity;
    private View contentView;


    /**
     * Despite the parameter name, an Activity is required, since its window and layout inflater
     * are used.
     */
    public DiscoveryCommentDialog(Activity applicationContext) {
        activity = applicationContext;
        initWindow();
    }

    private void initWindow() {
        windowParams = activity.getWindow().getAttributes();
        inflater = activity.getLayoutInflater();
        initView();
        initPopup();
    }

    private void initView() {
        contentView = inflater.inflate(R.layout.dialog_discovery_comment, null);
        // Binding right after inflating ensures etContent is set before show or onClick use it.
        ButterKnife.bind(this, contentView);
    }

    private void initPopup() {
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT);
        // Together with SOFT_INPUT_ADJUST_RESIZE this lets the popup take keyboard input and sit
        // above the keyboard.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                windowParams.alpha = 1f;//恢复背景透明度
                activity.getWindow().setAttributes(windowParams);
                popupWindow.dismiss();
            }
        });
    }

    public void show(View v) {
        // Alpha 0.6 dims the activity behind the popup; the dismiss listener puts it back to 1.
        windowParams.alpha = 0.6f;//设置popupWindow背景变淡
        activity.getWindow().setAttributes(windowParams);
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);

        etContent.requestFocus();
        // The keyboard request is delayed 200 ms so the popup window is attached and focused
        // first.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) etContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etContent, 0);
            }

        }, 200);
    }

    public void dismiss() {
        // The text is cleared so the next show starts empty.
        etContent.setText("");
        popupWindow.dismiss();
    }

    @OnClick({R.id.ivSend,R.id.view_none, R.id.layoutNote})
    public void onClick(View view) {
        // Rapid repeat clicks are ignored via DoubleClickManager, on top of the binding's own
        // debouncing.
        if (DoubleClickManager.getInstance().isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.ivSend:
                // Blank or whitespace-only input shows the field's hint as a toast; otherwise the
                // untrimmed text is passed on, and the popup stays open for the caller to dismiss.
                if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    ToastUtils.show(activity, etContent.getHint().toString());
                    return;
                }
                if (listener != null) {
                    listener.onSubmit(etContent.getText().toString());
                }
                break;
            case R.id.view_none:
                dismiss();
                break;
            // Clicks here are taken and nothing is done.
            case R.id.layoutNote:
                break;

            default:
                break;
        }
    }

    public void setOnChangeResultListener(OnChangeResultListener listener) {
        this.listener = listener;
    }


    /**
     * Stays null until setOnChangeResultListener is called, in which case send does nothing.
     */
    private OnChangeResultListener listener = null;

    public interface OnChangeResultListener {
        void onSubmit(String content);
    }
}
