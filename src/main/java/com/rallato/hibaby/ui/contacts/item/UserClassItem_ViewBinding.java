/*
 * Binds UserClassItem's four view fields to views found by id under a given root, and clears them
 * again on unbind. Each lookup requires the view to exist with the expected type, so a layout
 * without one of these ids fails here rather than later in setData.
 */
package com.rallato.hibaby.ui.contacts.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class UserClassItem_ViewBinding implements Unbinder {
    private UserClassItem target;

    @UiThread
    public UserClassItem_ViewBinding(UserClassItem target, View source) {
        this.target = target;

        target.tvClass = Utils.findRequiredViewAsType(source, R.id.tvClass, "field 'tvClass'", TextView.class);
        target.layoutStudent = Utils.findRequiredViewAsType(source, R.id.layoutStudent, "field 'layoutStudent'", ViewGroup.class);
        target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'tvStudentName'", TextView.class);
        target.tvRelation = Utils.findRequiredViewAsType(source, R.id.tvRelation, "field 'tvRelation'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserClassItem target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvClass = null;
        target.layoutStudent = null;
        target.tvStudentName = null;
        target.tvRelation = null;
    }
}
