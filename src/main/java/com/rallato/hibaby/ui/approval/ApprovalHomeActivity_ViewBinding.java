package com.rallato.hibaby.ui.approval;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;

public class ApprovalHomeActivity_ViewBinding implements Unbinder {
    private ApprovalHomeActivity target;

    @UiThread
    public ApprovalHomeActivity_ViewBinding(ApprovalHomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApprovalHomeActivity_ViewBinding(ApprovalHomeActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
        target.tl_tab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tl_tab'", TabLayout.class);
        target.vp_pager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vp_pager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApprovalHomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tl_tab = null;
        target.vp_pager = null;
    }
}
