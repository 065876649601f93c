/*
 * Connects UpdateNameActivity's three @BindView fields to their views by id. The one-argument
 * constructor searches the activity's decor view, and the two-argument one searches the given
 * view. findRequiredViewAsType fails when an id is missing or has the wrong type. unbind nulls the
 * fields and its own activity reference, so a second unbind throws IllegalStateException.
 */
package com.rallato.hibaby.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;

public class UpdateNameActivity_ViewBinding implements Unbinder {
    private UpdateNameActivity activity;

    @UiThread
    public UpdateNameActivity_ViewBinding(UpdateNameActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public UpdateNameActivity_ViewBinding(UpdateNameActivity activity, View view) {
        this.activity = activity;
        activity.toolbar = Utils.findRequiredViewAsType(view, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
        activity.etContent = Utils.findRequiredViewAsType(view, R.id.etContent, "field 'etContent'", EditText.class);
        activity.tvSubmit = Utils.findRequiredViewAsType(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateNameActivity target = this.activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        target.toolbar = null;
        target.etContent = null;
        target.tvSubmit = null;
    }
}
