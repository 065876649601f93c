/*
 * Binds DiscoveryAccusationActivity's toolbar, text field, image grid and submit view, and wires
 * the submit view's click to the activity's onClick. unbind clears those fields and removes the
 * click listener.
 */
package com.rallato.hibaby.ui.discovery;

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

public class DiscoveryAccusationActivity_ViewBinding implements Unbinder {
    private DiscoveryAccusationActivity target;

    private View viewSubmit;

    @UiThread
    public DiscoveryAccusationActivity_ViewBinding(DiscoveryAccusationActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DiscoveryAccusationActivity_ViewBinding(final DiscoveryAccusationActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
        target.rvImages = Utils.findRequiredViewAsType(source, R.id.rvImages, "field 'rvImages'", RecyclerView.class);
        // The submit view is found as a plain View and then cast, so the same reference can be
        // kept in viewSubmit for removing its listener in unbind.
        view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        viewSubmit = view;
        // DebouncingOnClickListener drops a click that comes too soon after another, in addition
        // to the fast-click check inside onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DiscoveryAccusationActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.etContent = null;
        target.rvImages = null;
        target.tvSubmit = null;

        // Removing the listener stops the submit view from still reaching the activity through
        // this click handler.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
