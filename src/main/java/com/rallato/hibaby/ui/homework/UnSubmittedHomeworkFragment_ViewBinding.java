/*
 * Connects the fragment's recyclerView field to the matching view in a root view and releases it
 * on unbind, which may be called only once.
 */
package com.rallato.hibaby.ui.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.fenlevan.xrecyclerview.XRecyclerView;

public class UnSubmittedHomeworkFragment_ViewBinding implements Unbinder {
    private UnSubmittedHomeworkFragment target;

    @UiThread
    public UnSubmittedHomeworkFragment_ViewBinding(UnSubmittedHomeworkFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UnSubmittedHomeworkFragment target = this.target;
        // A second unbind finds target already null and throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
