/*
 * Looks up the activity's toolbar and recycler view by id, stores them in its fields, and clears
 * them again on unbind.
 */
package com.rallato.hibaby.ui.growth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.fenlevan.xrecyclerview.XRecyclerView;

public class GrowthStudentListActivity_ViewBinding implements Unbinder {
    private GrowthStudentListActivity target;

    @UiThread
    public GrowthStudentListActivity_ViewBinding(GrowthStudentListActivity target) {
        // The decor view is the root of the whole window, so the ids are searched across the
        // activity's full layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GrowthStudentListActivity_ViewBinding(GrowthStudentListActivity target, View source) {
        this.target = target;

        // The lookup throws if the id is missing or the view has another type; the quoted text
        // names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GrowthStudentListActivity target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
    }
}
