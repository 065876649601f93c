/*
 * Fills a SettingFontActivity's toolbar, slider and three preview text fields from its layout, and
 * clears them again in unbind. Unlike the other settings bindings, it attaches no click listeners;
 * the activity sets its listeners in its own code.
 */
package com.rallato.hibaby.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.FontResizeView;
import com.rallato.hibaby.common.widget.SimpleToolbar;

public class SettingFontActivity_ViewBinding implements Unbinder {
    private SettingFontActivity target;

    @UiThread
    public SettingFontActivity_ViewBinding(SettingFontActivity target) {
        // Uses the window's decor view as the search root for all ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingFontActivity_ViewBinding(SettingFontActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is of another class, so the layout
        // must contain all five views.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
        target.fontResizeView = Utils.findRequiredViewAsType(source, R.id.fontResizeView, "field 'fontResizeView'", FontResizeView.class);
        target.tvFontTitle = Utils.findRequiredViewAsType(source, R.id.tvFontTitle, "field 'tvFontTitle'", TextView.class);
        target.tvFontContent = Utils.findRequiredViewAsType(source, R.id.tvFontContent, "field 'tvFontContent'", TextView.class);
        target.tvFontHelp = Utils.findRequiredViewAsType(source, R.id.tvFontHelp, "field 'tvFontHelp'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws because target is nulled here before the fields are cleared.
        SettingFontActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.fontResizeView = null;
        target.tvFontTitle = null;
        target.tvFontContent = null;
        target.tvFontHelp = null;
    }
}
