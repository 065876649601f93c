/*
 * ButterKnife binding for ChooseLeaveTimeWheel: the constructor fills its hour and minute wheels
 * and tab layout and routes confirm and cancel clicks to its onClick; unbind clears them and can
 * run only once. The year, month and day wheels are not bound here, since ChooseLeaveTimeWheel
 * finds them itself.
 */
package com.rallato.hibaby.common.widget.dialog.wheelview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class ChooseLeaveTimeWheel_ViewBinding implements Unbinder {
    private ChooseLeaveTimeWheel target;

    /**
     * Kept so unbind can remove the click listeners.
     */
    private View confirmView;
    private View cancelView;
    @UiThread
    public ChooseLeaveTimeWheel_ViewBinding(final ChooseLeaveTimeWheel target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the view is missing or of another type, so the layout
        // must hold wvHour, wvMinute and tl_tab.
        target.wvHour = Utils.findRequiredViewAsType(source, R.id.wvHour, "field 'wvHour'", WheelView.class);
        target.wvMinute = Utils.findRequiredViewAsType(source, R.id.wvMinute, "field 'wvMinute'", WheelView.class);
        target.tl_tab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tl_tab'", TabLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onClick'");
        confirmView = view;
        // Debounced so a quick second tap is dropped; both buttons go to the same onClick, which
        // checks the id.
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
        ChooseLeaveTimeWheel target = this.target;
        // Fails on a second call, because target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the bound views so the target no longer refers to them after unbind.
        target.wvHour = null;
        target.wvMinute = null;
        target.tl_tab = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
