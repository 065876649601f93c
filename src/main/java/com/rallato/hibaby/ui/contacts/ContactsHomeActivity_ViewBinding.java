/*
 * Implements ButterKnife's Unbinder to fill ContactsHomeActivity's toolbar and recycler fields
 * from a view tree and to clear them again. Binding must come before those fields are used, and
 * unbind may run only once.
 */
package com.rallato.hibaby.ui.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;

public class ContactsHomeActivity_ViewBinding implements Unbinder {
    private ContactsHomeActivity activity;

    @UiThread
    public ContactsHomeActivity_ViewBinding(ContactsHomeActivity activity) {
        // Without an explicit root, views are looked up in the activity window's decor view.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ContactsHomeActivity_ViewBinding(ContactsHomeActivity activity, View source) {
        this.activity = activity;

        // findRequiredViewAsType fails when the id is absent or has another type, and names the
        // field in its message.
        activity.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
        activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactsHomeActivity target = this.activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The reference is cleared before the fields, so a second unbind call hits the check above
        // and throws.
        this.activity = null;

        target.toolbar = null;
        target.mRecyclerView = null;
    }
}
