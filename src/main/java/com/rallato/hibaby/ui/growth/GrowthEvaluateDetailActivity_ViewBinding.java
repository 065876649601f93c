/*
 * Connects the detail screen's eight views to the activity's fields and clears them again in
 * unbind. Each lookup goes through a required-view helper, so a layout that lacks one of these
 * ids, or holds a view of another type under it, fails while binding instead of leaving a field
 * null. The single-argument constructor searches the activity's window decor view. No click
 * listener is installed here; the toolbar's delete action is wired up in the activity itself.
 */
package com.rallato.hibaby.ui.growth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;

public class GrowthEvaluateDetailActivity_ViewBinding implements Unbinder {
    /**
     * The target is non-null from construction until unbind, and null afterward, which marks the
     * bindings as released.
     */
    private GrowthEvaluateDetailActivity target;

    @UiThread
    public GrowthEvaluateDetailActivity_ViewBinding(GrowthEvaluateDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GrowthEvaluateDetailActivity_ViewBinding(GrowthEvaluateDetailActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvType, "field 'recyclerView'", RecyclerView.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvTeacherNote = Utils.findRequiredViewAsType(source, R.id.tvTeacherNote, "field 'tvTeacherNote'", TextView.class);
        target.tvParentNote = Utils.findRequiredViewAsType(source, R.id.tvParentNote, "field 'tvParentNote'", TextView.class);
        target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GrowthEvaluateDetailActivity target = this.target;
        // Calling unbind twice throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the activity's references to its views.
        target.toolbar = null;
        target.recyclerView = null;
        target.ivImage = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvTeacherNote = null;
        target.tvParentNote = null;
        target.layoutContent = null;
    }
}
