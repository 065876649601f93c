/*
 * Binds ClassManagementActivity's toolbar and recycler view fields to views in its layout, and
 * clears them again. The one-argument constructor searches the activity's window decor view.
 * findRequiredViewAsType throws if a view is missing. unbind nulls both fields and can succeed
 * only once; a second call throws IllegalStateException.
 */
package com.rallato.hibaby.ui.classmanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;

public class ClassManagementActivity_ViewBinding implements Unbinder {
    private ClassManagementActivity target;

    @UiThread
    public ClassManagementActivity_ViewBinding(ClassManagementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassManagementActivity_ViewBinding(ClassManagementActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassManagementActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes any later unbind call fail the check above.
        this.target = null;

        target.toolbar = null;
        target.mRecyclerView = null;
    }
}
