/*
 * Binds the five views of an evaluation row to the item's fields, and nulls them again on unbind.
 */
package com.rallato.hibaby.ui.growth.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class GrowthEvaluateItem_ViewBinding implements Unbinder {
    private GrowthEvaluateItem target;

    @UiThread
    public GrowthEvaluateItem_ViewBinding(GrowthEvaluateItem target, View source) {
        this.target = target;

        target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GrowthEvaluateItem target = this.target;
        // Unbinding twice throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the item's references to these views.
        target.ivImage = null;
        target.ivStatus = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvContent = null;
    }
}
