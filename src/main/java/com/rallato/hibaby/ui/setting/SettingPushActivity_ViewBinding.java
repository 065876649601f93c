/*
 * Connects a SettingPushActivity to its layout. The toolbar and content container are stored in
 * fields, and the two switch images are both stored and wired to the activity's onClick through
 * debouncing listeners. The clickable views are also kept privately, so unbind can remove their
 * listeners after clearing the activity's fields.
 */
package com.rallato.hibaby.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;

public class SettingPushActivity_ViewBinding implements Unbinder {
    private SettingPushActivity target;

    private View viewIvAttendance;
    private View viewIvNotice;

    @UiThread
    public SettingPushActivity_ViewBinding(SettingPushActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingPushActivity_ViewBinding(final SettingPushActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
        // One lookup serves both the field and the listener: findRequiredView throws if the id is
        // absent, and castView throws if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.ivAttendance, "field 'ivAttendance' and method 'onClick'");
        target.ivAttendance = Utils.castView(view, R.id.ivAttendance, "field 'ivAttendance'", ImageView.class);
        viewIvAttendance = view;
        // Debouncing lets a quick double tap reach onClick once instead of sending two toggles.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivNotice, "field 'ivNotice' and method 'onClick'");
        target.ivNotice = Utils.castView(view, R.id.ivNotice, "field 'ivNotice'", ImageView.class);
        viewIvNotice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is nulled first, so a second unbind throws before any field is touched.
        SettingPushActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.ivAttendance = null;
        target.ivNotice = null;
        target.layoutContent = null;

        // Removing the listeners ends their references to the activity.
        viewIvAttendance.setOnClickListener(null);
        viewIvAttendance = null;
        viewIvNotice.setOnClickListener(null);
        viewIvNotice = null;
    }
}
