/*
 * Keeps one PopupWindow with a scrolling column of rows for its whole life. setData, setSelected
 * and show each call refresh, which throws away and rebuilds every row so the colors match the
 * current selected index. A tap on a row stores its index, reports the item through onChange and
 * dismisses the popup; the dismiss listener then calls onDismiss. A pick therefore delivers
 * onChange first and onDismiss second, while closing by a tap outside delivers only onDismiss.
 */
package com.rallato.hibaby.common.widget.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.dialog.wheelview.bean.SingleObject;

import java.util.ArrayList;
import java.util.List;

/**
 * List that drops down under a view; the selected entry is marked, and picking one reports it and
 * closes the list.
 */
public class PopDownChooseDialog {

    private Activity activity;
    private PopupWindow popupWindow;
    private LinearLayout listView;
    private List<SingleObject> items = new ArrayList<>();
    /**
     * -1 marks no row, and so does any other index outside the list. setData leaves it unchanged,
     * so after new data it points at the same position in the new list.
     */
    private int selected = -1;
    private OnChangeResultListener changeResultListener;

    public PopDownChooseDialog(Activity activity) {
        this.activity = activity;
        listView = new LinearLayout(activity);
        listView.setOrientation(LinearLayout.VERTICAL);
        listView.setBackgroundResource(R.color.pop_down_choose_bg);
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(listView);
        // The rows sit in a ScrollView, so a list taller than the space on screen can scroll.
        popupWindow = new PopupWindow(scrollView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The transparent background together with outside-touchable lets a tap outside the list
        // close the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (changeResultListener != null) changeResultListener.onDismiss();
            }
        });
    }

    public void setOnChangeResultListener(OnChangeResultListener changeResultListener) {
        this.changeResultListener = changeResultListener;
    }

    public void setData(List<SingleObject> items) {
        // A null list is replaced by an empty one, so refresh can loop without a check.
        this.items = items == null ? new ArrayList<SingleObject>() : items;
        refresh();
    }

    public void setSelected(int index) {
        this.selected = index;
        refresh();
    }

    public void show(View anchor) {
        refresh();
        // refresh runs first so the marked row matches selected, which an earlier tap may have
        // changed.
        popupWindow.showAsDropDown(anchor, 0, 0, Gravity.CENTER_HORIZONTAL);
    }

    private void refresh() {
        listView.removeAllViews();
        // 14 dp in pixels, e.g. 42 px at a density of 3.0.
        int padding = (int) (14 * activity.getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            TextView itemView = new TextView(activity);
            itemView.setText(items.get(i).value);
            itemView.setGravity(Gravity.CENTER);
            itemView.setTextSize(15);
            itemView.setPadding(padding, padding, padding, padding);
            itemView.setTextColor(activity.getResources().getColor(i == selected ? R.color.pop_down_choose_selected : R.color.pop_down_choose_text));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is stored before onChange, so the next refresh marks this row.
                    selected = index;
                    if (changeResultListener != null) changeResultListener.onChange(items.get(index));
                    popupWindow.dismiss();
                }
            });
            listView.addView(itemView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public interface OnChangeResultListener {
        void onChange(SingleObject value);

        void onDismiss();
    }
}
