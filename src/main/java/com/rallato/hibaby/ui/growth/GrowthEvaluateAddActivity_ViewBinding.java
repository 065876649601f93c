/*
 * Connects the add-evaluation screen's views to the activity's fields, routes taps on the submit
 * view to the activity's OnClick, and releases everything in unbind. Each lookup goes through a
 * required-view helper, so a layout that lacks one of these ids, or holds a view of another type
 * under it, fails during construction instead of leaving a field null. The single-argument
 * constructor searches the activity's window decor view.
 */
package com.rallato.hibaby.ui.growth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;

public class GrowthEvaluateAddActivity_ViewBinding implements Unbinder {
    private GrowthEvaluateAddActivity target;

    /**
     * The submit view is kept so that unbind can remove the click listener installed on it.
     */
    private View submitView;

    @UiThread
    public GrowthEvaluateAddActivity_ViewBinding(GrowthEvaluateAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GrowthEvaluateAddActivity_ViewBinding(final GrowthEvaluateAddActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvType, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'OnClick'");
        target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        submitView = view;
        // The debouncing listener filters repeated taps before they reach OnClick, which then
        // applies its own fast-click check as well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GrowthEvaluateAddActivity target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A null target marks these bindings as released, and the next check relies on it.
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
        target.tvSubmit = null;
        target.etContent = null;

        // Removing the listener stops later taps from reaching an activity whose fields are now
        // cleared.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
