/*
 * Binds the picker's views and the all-toggle click, and clears them on unbind. Views are looked
 * up in a source view, by default the window's decor view, and each required lookup throws if the
 * id is missing or has the wrong type. Clicks on the toggle go through a debouncing listener to
 * the activity's onClick.
 */
package com.rallato.hibaby.ui.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;

public class BillClassActivity_ViewBinding implements Unbinder {
    private BillClassActivity target;

    /**
     * Kept so that unbind can remove the click listener.
     */
    private View ivAllTypeView;

    @UiThread
    public BillClassActivity_ViewBinding(BillClassActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BillClassActivity_ViewBinding(final BillClassActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ivAllType, "field 'ivAllType' and method 'onClick'");
        target.ivAllType = Utils.castView(view, R.id.ivAllType, "field 'ivAllType'", ImageView.class);
        ivAllTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.layoutTotal = Utils.findRequiredViewAsType(source, R.id.layoutTotal, "field 'layoutTotal'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BillClassActivity target = this.target;
        // A second unbind throws, since target is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mRecyclerView = null;
        target.ivAllType = null;
        target.layoutTotal = null;

        // Removing the listener stops later clicks from reaching the released activity.
        ivAllTypeView.setOnClickListener(null);
        ivAllTypeView = null;
    }
}
