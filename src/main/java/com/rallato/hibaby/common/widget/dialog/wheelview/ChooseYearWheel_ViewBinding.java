/*
 * Fills ChooseYearWheel's wheel and title fields from the inflated source view, and sends clicks
 * on both confirm and cancel to the same target.onClick. unbind undoes the constructor: it clears
 * the target's fields and both click listeners, and it may be called only once.
 */
package com.rallato.hibaby.common.widget.dialog.wheelview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

/**
 * Binds the year wheel and title, and routes confirm and cancel clicks to ChooseYearWheel.onClick.
 */
public class ChooseYearWheel_ViewBinding implements Unbinder {
    private ChooseYearWheel target;

    private View confirmView;
    private View cancelView;
    @UiThread
    public ChooseYearWheel_ViewBinding(final ChooseYearWheel target, View source) {
        this.target = target;
        // findRequiredViewAsType fails with the quoted description when the id is missing or the
        // view has a different type.
        target.wvYear = Utils.findRequiredViewAsType(source, R.id.wvYear, "field 'wvYear'", WheelView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onClick'");
        confirmView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession. target.onClick
        // receives the clicked view itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCancle, "method 'onClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseYearWheel target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wvYear = null;
        target.tvTitle = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
