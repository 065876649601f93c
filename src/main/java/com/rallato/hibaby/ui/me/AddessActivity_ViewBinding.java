/*
 * Binds AddessActivity's toolbar, content text and edit icon from its layout, and clears them on
 * unbind. The one-argument constructor searches the window's decor view, so it must run after the
 * layout is set. Each lookup throws if an id is missing or the view has another type.
 */
package com.rallato.hibaby.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;

public class AddessActivity_ViewBinding implements Unbinder {
    private AddessActivity target;

    @UiThread
    public AddessActivity_ViewBinding(AddessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddessActivity_ViewBinding(AddessActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
        target.tvContent = Utils.findRequiredViewAsType(source,R.id.tvContent,"field 'tvContent'",TextView.class);
        target.ivEdit = Utils.findRequiredViewAsType(source,R.id.ivEdit,"field 'ivEdit'",ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AddessActivity target = this.target;
        // A second unbind finds target null and throws, so each binding is released only once.
        if (null == target) throw new IllegalStateException("Bindings already cleared.");
        this.target=null;

        target.toolbar = null;
        target.tvContent = null;
        target.ivEdit = null;
    }
}
