/*
 * Connects AttendEditDialog to its inflated layout: it looks up the four text views by id, stores
 * them in the dialog's fields and routes clicks on the time, confirm and cancel views to the
 * dialog's OnClick. unbind reverses this and can run only once.
 */
package com.rallato.hibaby.ui.attend.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class AttendEditDialog_ViewBinding implements Unbinder {
    private AttendEditDialog target;

    /**
     * Kept so unbind can detach the click listeners after the dialog's fields are cleared.
     */
    private View timeView;
    private View confirmView;
    private View cancelView;

    @UiThread
    public AttendEditDialog_ViewBinding(AttendEditDialog target, View source) {
        this.target = target;

        View view;
        // A required lookup throws an IllegalStateException naming the given field when the id is
        // not in the layout.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'OnClick'");
        target.tvTime = Utils.castView(view, R.id.tvTime, "field 'tvTime'", TextView.class);
        timeView = view;
        // The debouncing listener ignores further clicks until the re-enable it posts to the view
        // has run, so a quick double tap reaches OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'OnClick'");
        target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCancle, "field 'tvCancle' and method 'OnClick'");
        target.tvCancle = Utils.castView(view, R.id.tvCancle, "field 'tvCancle'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call finds target null and throws, so each binding is released exactly once.
        AttendEditDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvTime = null;
        target.tvConfirm = null;
        target.tvCancle = null;

        // Removing the listeners stops the views from holding references back to the dialog.
        timeView.setOnClickListener(null);
        timeView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
