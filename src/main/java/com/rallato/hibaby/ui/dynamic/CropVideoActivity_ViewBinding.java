/*
 * Binds the views of a crop-video screen into the activity's fields when constructed, and clears
 * them again on unbind, in the Butter Knife view-binding pattern. The one-argument constructor
 * searches the window's decor view, while the two-argument one accepts any root view. After unbind
 * the target reference is dropped, so a second unbind throws.
 */
package com.rallato.hibaby.ui.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.loading.LoadingView;

public class CropVideoActivity_ViewBinding implements Unbinder {
    private CropVideoActivity target;

    @UiThread
    public CropVideoActivity_ViewBinding(CropVideoActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CropVideoActivity_ViewBinding(CropVideoActivity target, View source) {
        this.target = target;

        // Every lookup is required: Butter Knife's Utils throws if the id is absent under source,
        // and the AsType variant also throws when the found view is not of the given class. The
        // quoted string names the field in that error.
        target.mPreview       = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mPreview'", VideoView.class);
        target.mFrameListView = Utils.findRequiredViewAsType(source, R.id.video_frame_list, "field 'mFrameListView'", ViewGroup.class);
        target.mDuration      = Utils.findRequiredViewAsType(source, R.id.duration, "field 'mDuration'", TextView.class);
        target.mRange         = Utils.findRequiredViewAsType(source, R.id.range, "field 'mRange'", TextView.class);
        // The four handler views are bound as plain View, so no type check is done on them.
        target.mHandlerLeft   = Utils.findRequiredView(source, R.id.handler_left, "field 'mHandlerLeft'");
        target.mHandlerRight  = Utils.findRequiredView(source, R.id.handler_right, "field 'mHandlerRight'");
        target.mHandlerTop    = Utils.findRequiredView(source, R.id.handler_top, "field 'mHandlerTop'");
        target.mHandlerBottom = Utils.findRequiredView(source, R.id.handler_bottom, "field 'mHandlerBottom'");
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
        target.ivSubmit = Utils.findRequiredViewAsType(source, R.id.ivSubmit, "field 'ivSubmit'", ImageView.class);
        target.loading_view = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_view'", LoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be nulled before the target's fields are cleared.
        CropVideoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling this first is what makes any later unbind call reach the exception above.
        this.target = null;

        target.mPreview = null;
        target.mFrameListView = null;
        target.mDuration = null;
        target.mRange = null;
        target.mHandlerLeft = null;
        target.mHandlerRight = null;
        target.mHandlerTop = null;
        target.mHandlerBottom = null;
        target.ivClose = null;
        target.ivSubmit = null;
        target.loading_view = null;
    }
}
