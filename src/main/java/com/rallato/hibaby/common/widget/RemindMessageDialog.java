/*
 * Shows a bottom popup that lists remind notes in a RecyclerView and lets the user type text and
 * pass it to a listener. The constructor inflates and binds the layout, builds a full-width
 * PopupWindow two thirds of the screen tall, then attaches an adapter over the shared notes list.
 * show dims the activity window, and the popup's dismiss listener restores it. setData refills the
 * same list object in place and then notifies the adapter.
 */
package com.rallato.hibaby.common.widget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.rallato.hibaby.adapter.RemindNoteAdapter;
import com.rallato.hibaby.bean.RemindNoteObject;
import com.rallato.hibaby.common.utils.DensityUtils;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.manager.DoubleClickManager;

import java.util.ArrayList;
import java.util.List;

public class RemindMessageDialog {
    private Activity activity;
    private PopupWindow popupWindow = null;
    // 获取窗口管理器WindowManager.LayoutParams，用于具体配置窗口
    private WindowManager.LayoutParams windowParams = null;
    // 获得当前窗口的布局inflater
    private LayoutInflater inflater = null;
    private View dialogView;
    RemindNoteAdapter adapter;
    /**
     * The same list object is handed to the adapter in init, so setData clears and refills it
     * rather than assigning a new list.
     */
    ArrayList<RemindNoteObject> notes = new ArrayList<>();
    @BindView(R.id.rvAllMessage)
    RecyclerView rvAllMessage;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etContent)
    TextView etContent;

    private String title;
    private OnChangeResultListener listener = null;

    public void setOnChangeResultListener(OnChangeResultListener listener) {
        this.listener = listener;
    }

    public RemindMessageDialog(Activity activity, String title) {
        this.activity = activity;
        this.title = title;
        init();
    }

    /**
     * Order matters: rvAllMessage is null until inflateLayout has bound the views, and createPopup
     * needs dialogView from inflateLayout.
     */
    private void init() {
        windowParams = activity.getWindow().getAttributes();
        inflater = activity.getLayoutInflater();
        inflateLayout();
        createPopup();
        adapter = new RemindNoteAdapter(notes);
        rvAllMessage.setLayoutManager(new LinearLayoutManager(activity));
        rvAllMessage.setAdapter(adapter);
    }


    private void inflateLayout() {
        dialogView = inflater.inflate(R.layout.dialog_remind_message, null);
        ButterKnife.bind(this, dialogView);
        tvTitle.setText(title);
    }

    private void createPopup() {
        // Height is two thirds of the screen, truncated by the cast: a 1920 px screen gives 1280
        // px.
        popupWindow = new PopupWindow(dialogView, WindowManager.LayoutParams.MATCH_PARENT, (int) (DensityUtils.getScreenHeight(activity) * 0.6666666666666666));
        // Lets the input field raise the keyboard, and resize mode shrinks the popup content so
        // the field stays visible.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        // 添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.6 dimming applied in show, however the popup was closed.
                windowParams.alpha = 1.0f;
                activity.getWindow().setAttributes(windowParams);
                popupWindow.dismiss();
            }
        });
    }

    public void show(View view) {
        // Dims the whole activity window behind the popup; the dismiss listener sets it back to
        // 1.0.
        windowParams.alpha = 0.6f;
        activity.getWindow().setAttributes(windowParams);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

    }

    public void dismiss() {
        // Typed text is cleared only on this path before closing.
        etContent.setText("");
        popupWindow.dismiss();
    }

    public void setData(List<RemindNoteObject> list){
        notes.clear();
        // A null list leaves the dialog showing no notes.
        if(list!=null){
            notes.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.ivSend,R.id.tvCancle}) public void onClick(View view){
        // When the manager reports a fast repeat click on this view, the tap is ignored.
        if(DoubleClickManager.getInstance().isFastClick(view))return;
        switch (view.getId()){
            case R.id.tvCancle:
                popupWindow.dismiss();
                break;
            case R.id.ivSend:
                // Whitespace-only input counts as empty, and the field's hint is shown as a toast;
                // otherwise the untrimmed text is passed on and the popup stays open.
                if(TextUtils.isEmpty(etContent.getText().toString().trim())){
                    ToastUtils.show(activity,etContent.getHint().toString());
                    return;
                }
                if(listener!=null){
                    listener.onSubmit(etContent.getText().toString());
                }
                break;
        }
    }

    public interface OnChangeResultListener {
        void onSubmit(String content);
    }
}
