/*
 * Connects RegistActivity's annotated view fields to the views in its layout and clears them
 * again. The one-argument constructor uses the activity window's decor view as the search root,
 * and the two-argument one looks up each id with Utils.findRequiredViewAsType, which fails if a
 * view is missing or has the wrong type; the quoted description names the field for that error.
 * unbind may run only once: it drops the target reference first and then nulls each field, so a
 * second call throws IllegalStateException.
 */
package com.rallato.hibaby.ui.regist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class RegistActivity_ViewBinding implements Unbinder {
    private RegistActivity target;

    @UiThread
    public RegistActivity_ViewBinding(RegistActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegistActivity_ViewBinding(RegistActivity target, View source) {
        this.target = target;

        // Each requested type must match the activity's field: etName, etAddress and
        // etManagerPhone are bound as TextView, but etVerification must be an EditText because a
        // TextWatcher is attached to it.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.tvServicePhone = Utils.findRequiredViewAsType(source, R.id.tvServicePhone, "field 'tvServicePhone'", TextView.class);
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
        target.layoutKindergarten = Utils.findRequiredViewAsType(source, R.id.layoutKindergarten, "field 'layoutKindergarten'", ViewGroup.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", TextView.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", TextView.class);
        target.layoutMaster = Utils.findRequiredViewAsType(source, R.id.layoutMaster, "field 'layoutMaster'", ViewGroup.class);
        target.etManager = Utils.findRequiredViewAsType(source, R.id.etManager, "field 'etManager'", TextView.class);
        target.layoutMasterPhone = Utils.findRequiredViewAsType(source, R.id.layoutMasterPhone, "field 'layoutMasterPhone'", ViewGroup.class);
        target.etManagerPhone = Utils.findRequiredViewAsType(source, R.id.etManagerPhone, "field 'etManagerPhone'", TextView.class);
        target.tvVerification = Utils.findRequiredViewAsType(source, R.id.tvVerification, "field 'tvVerification'", TextView.class);
        target.etVerification = Utils.findRequiredViewAsType(source, R.id.etVerification, "field 'etVerification'", EditText.class);
        target.layoutAddress = Utils.findRequiredViewAsType(source, R.id.layoutAddress, "field 'layoutAddress'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegistActivity target = this.target;
        // Clearing target before the fields makes a repeated unbind fail immediately instead of
        // touching an already released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point every bound field is null, so activity code that runs later must not
        // touch these views.
        target.ivBack = null;
        target.tvServicePhone = null;
        target.tvNext = null;
        target.layoutKindergarten = null;
        target.etName = null;
        target.etAddress = null;
        target.layoutMaster = null;
        target.etManager = null;
        target.layoutMasterPhone = null;
        target.etManagerPhone = null;
        target.tvVerification = null;
        target.etVerification = null;
        target.layoutAddress = null;
    }
}
