/*
 * Binds the seven views of a growth-record row to the item's fields, and sets them back to null on
 * unbind.
 */
package com.rallato.hibaby.ui.growth.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.MoreTextView;
import com.rallato.hibaby.common.widget.MyRecycleView;

public class GrowthRecordItem_ViewBinding implements Unbinder {
    private GrowthRecordItem target;

    @UiThread
    public GrowthRecordItem_ViewBinding(GrowthRecordItem target, View source) {
        this.target = target;

        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        // The view at tvContent must be a MoreTextView and rvImages a MyRecycleView, since the
        // item calls methods that only these types have.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", MoreTextView.class);
        target.rvImages = Utils.findRequiredViewAsType(source, R.id.rvImages, "field 'rvImages'", MyRecycleView.class);
        // layoutVideo only needs to be some ViewGroup, because the item sets only its visibility
        // and click listener.
        target.layoutVideo = Utils.findRequiredViewAsType(source, R.id.layoutVideo, "field 'layoutVideo'", ViewGroup.class);
        target.ivVideo = Utils.findRequiredViewAsType(source, R.id.ivVideo, "field 'ivVideo'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GrowthRecordItem target = this.target;
        // target is nulled on the first unbind, so a second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field lets the views be released together with the row.
        target.ivLogo = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvContent = null;
        target.rvImages = null;
        target.layoutVideo = null;
        target.ivVideo = null;
    }
}
