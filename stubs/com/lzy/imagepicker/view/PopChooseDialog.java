// Stand-in for the ImagePicker library fork's choice pop-up (com.lzy.imagepicker.view.PopChooseDialog).
package com.lzy.imagepicker.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lzy.imagepicker.bean.SingleObject;

import java.util.List;

public class PopChooseDialog {

    public interface OnChangeResultListener {
        void onChange(SingleObject data);
    }

    private final Activity activity;
    private List<SingleObject> data;
    private OnChangeResultListener listener;

    public PopChooseDialog(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<SingleObject> data) {
        this.data = data;
    }

    public void setOnChangeResultListener(OnChangeResultListener listener) {
        this.listener = listener;
    }

    /** Lists the entries, then Cancel, at the bottom of the anchor's window. */
    public void show(View anchor) {
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        final PopupWindow popup = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        for (final SingleObject item : data) {
            addRow(list, item.value).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                    listener.onChange(item);
                }
            });
        }
        addRow(list, activity.getString(android.R.string.cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setOutsideTouchable(true);
        popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    private TextView addRow(LinearLayout list, String text) {
        TextView row = new TextView(activity);
        int pad = (int) (14 * activity.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setGravity(Gravity.CENTER);
        row.setTextColor(Color.DKGRAY);
        row.setTextSize(16);
        row.setText(text);
        list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }
}
