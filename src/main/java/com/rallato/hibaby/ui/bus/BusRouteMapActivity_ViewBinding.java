/*
 * Connects the toolbar and stop-button fields of BusRouteMapActivity to their views and clears
 * them again. The one-argument constructor searches the window's decor view, and the two-argument
 * one searches the given view. unbind nulls both fields and throws if it is called a second time.
 */
package com.rallato.hibaby.ui.bus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;

public class BusRouteMapActivity_ViewBinding implements Unbinder {
    private BusRouteMapActivity target;

    @UiThread
    public BusRouteMapActivity_ViewBinding(BusRouteMapActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BusRouteMapActivity_ViewBinding(BusRouteMapActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type,
        // naming the field in the message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
        target.tvStop = Utils.findRequiredViewAsType(source, R.id.tvStop, "field 'tvStop'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BusRouteMapActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvStop = null;
    }
}
