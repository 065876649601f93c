/*
 * Connects AttendTypeDialog to its inflated layout: it finds the Arrived and Away rows, stores
 * them in the dialog's fields and forwards clicks on both to the dialog's OnClick through
 * debouncing listeners. unbind clears those fields and listeners and throws if called a second
 * time.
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

public class AttendTypeDialog_ViewBinding implements Unbinder {
    private AttendTypeDialog target;

    /**
     * Held so unbind can remove the listeners after the dialog's fields have been set to null.
     */
    private View arrivedView;
    private View awayView;

    @UiThread
    public AttendTypeDialog_ViewBinding(AttendTypeDialog target, View source) {
        this.target = target;

        View view;
        // A missing id throws an IllegalStateException naming the field, so the layout must
        // contain both rows.
        view = Utils.findRequiredView(source, R.id.tvArrived, "field 'tvArrived' and method 'OnClick'");
        target.tvArrived = Utils.castView(view, R.id.tvArrived, "field 'tvArrived'", TextView.class);
        arrivedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAway, "field 'tvAway' and method 'OnClick'");
        target.tvAway = Utils.castView(view, R.id.tvAway, "field 'tvAway'", TextView.class);
        awayView = view;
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
        AttendTypeDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvArrived = null;
        target.tvAway = null;

        arrivedView.setOnClickListener(null);
        arrivedView = null;
        awayView.setOnClickListener(null);
        awayView = null;
    }
}
