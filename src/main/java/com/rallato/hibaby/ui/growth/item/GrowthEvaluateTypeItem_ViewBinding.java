/*
 * Binds the title and rating views of an evaluation-type row to the item's fields, and clears them
 * on unbind.
 */
package com.rallato.hibaby.ui.growth.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.RatingBarView;

public class GrowthEvaluateTypeItem_ViewBinding implements Unbinder {
    private GrowthEvaluateTypeItem target;

    @UiThread
    public GrowthEvaluateTypeItem_ViewBinding(GrowthEvaluateTypeItem target, View source) {
        this.target = target;

        // RatingBarView must be the exact view type at rbValue, or the lookup throws.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.rbValue = Utils.findRequiredViewAsType(source, R.id.rbValue, "field 'rbValue'", RatingBarView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GrowthEvaluateTypeItem target = this.target;
        // A repeated unbind throws instead of clearing the fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.rbValue = null;
    }
}
