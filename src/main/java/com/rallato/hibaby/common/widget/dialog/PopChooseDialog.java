/*
 * Builds a PopupWindow at the bottom of the screen with one text row per SingleObject and a final
 * Cancel row. Callers set the list, an optional icon and a listener, then call show. Each call to
 * show builds a new popup and new rows from the current state, so setters called after show take
 * effect only at the next show.
 */
package com.rallato.hibaby.common.widget.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rallato.hibaby.common.widget.dialog.wheelview.bean.SingleObject;

import java.util.List;

/**
 * Bottom pop-up listing the given choices and Cancel; a tap on a choice hands it to the listener.
 */
public class PopChooseDialog {

    public interface OnChangeResultListener {
        void onChange(SingleObject data);
    }

    private final Activity activity;
    /**
     * This must be non-null when show runs, since show loops over it directly.
     */
    private List<SingleObject> data;
    private OnChangeResultListener listener;
    /**
     * A drawable resource id. The default, 0, means no icon, since
     * setCompoundDrawablesWithIntrinsicBounds draws nothing for 0.
     */
    private int drawableLeft;

    public PopChooseDialog(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<SingleObject> data) {
        this.data = data;
    }

    public void setOnChangeResultListener(OnChangeResultListener listener) {
        this.listener = listener;
    }

    /** An icon shown at the start of each choice. */
    public void setDrawableLeft(int resId) {
        drawableLeft = resId;
    }

    public void show(View anchor) {
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        // The last argument makes the popup focusable, so it takes key and touch focus while it is
        // shown.
        final PopupWindow popup = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        for (final SingleObject item : data) {
            TextView row = addRow(list, item.value);
            row.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, 0, 0, 0);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup closes before the listener runs. item is captured for each row, so
                    // each row reports its own choice.
                    popup.dismiss();
                    if (listener != null) listener.onChange(item);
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
        popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    private TextView addRow(LinearLayout list, String text) {
        TextView row = new TextView(activity);
        // 14 dp converted to pixels, e.g. 28 px at a density of 2.0.
        int pad = (int) (14 * activity.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(16);
        row.setText(text);
        list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }
}
