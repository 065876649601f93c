/*
 * Binds RegistMapActivity's back, service-phone and next views by id and type, searching the
 * window's decor view unless a root view is given, and nulls them on unbind. The map is not bound
 * here because the activity adds its fragment in code. Clearing target first makes a second unbind
 * throw IllegalStateException.
 */
package com.rallato.hibaby.ui.regist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class RegistMapActivity_ViewBinding implements Unbinder {
    private RegistMapActivity target;

    @UiThread
    public RegistMapActivity_ViewBinding(RegistMapActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegistMapActivity_ViewBinding(RegistMapActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.tvServicePhone = Utils.findRequiredViewAsType(source, R.id.tvServicePhone, "field 'tvServicePhone'", TextView.class);
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegistMapActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvServicePhone = null;
        target.tvNext = null;
    }
}
