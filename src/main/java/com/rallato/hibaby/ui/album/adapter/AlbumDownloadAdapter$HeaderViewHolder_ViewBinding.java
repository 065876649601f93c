/*
 * Fills an AlbumDownloadAdapter title holder with its title text and its pause-all or resume-all
 * control, and sets both back to null on unbind.
 */
package com.rallato.hibaby.ui.album.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class AlbumDownloadAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
    private AlbumDownloadAdapter.HeaderViewHolder target;

    @UiThread
    public AlbumDownloadAdapter$HeaderViewHolder_ViewBinding(AlbumDownloadAdapter.HeaderViewHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // The control is looked up as a TextView, since the adapter sets its label text. The
        // lookup throws if the view is missing or of another type.
        target.ivControl = Utils.findRequiredViewAsType(source, R.id.ivControl, "field 'ivControl'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlbumDownloadAdapter.HeaderViewHolder target = this.target;
        // A second unbind throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivControl = null;
    }
}
