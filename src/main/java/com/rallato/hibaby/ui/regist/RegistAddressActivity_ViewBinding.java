/*
 * Binds RegistAddressActivity's four view fields by id and type, searching the window's decor view
 * unless a root view is given, and nulls them on unbind. The target reference is cleared first, so
 * calling unbind a second time throws IllegalStateException.
 */
package com.rallato.hibaby.ui.regist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class RegistAddressActivity_ViewBinding implements Unbinder {
    private RegistAddressActivity target;

    @UiThread
    public RegistAddressActivity_ViewBinding(RegistAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegistAddressActivity_ViewBinding(RegistAddressActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.tvServicePhone = Utils.findRequiredViewAsType(source, R.id.tvServicePhone, "field 'tvServicePhone'", TextView.class);
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
        // etAddress is requested as an EditText because the activity attaches a TextWatcher to it;
        // a layout using another widget class fails at this lookup.
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegistAddressActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvServicePhone = null;
        target.tvNext = null;
        target.etAddress = null;
    }
}
