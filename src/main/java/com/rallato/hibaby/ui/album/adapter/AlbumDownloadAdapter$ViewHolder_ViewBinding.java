/*
 * Fills an AlbumDownloadAdapter queue cell with its thumbnail, status text, retry button and
 * delete button, and sets all four back to null on unbind.
 */
package com.rallato.hibaby.ui.album.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class AlbumDownloadAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AlbumDownloadAdapter.ViewHolder target;

    @UiThread
    public AlbumDownloadAdapter$ViewHolder_ViewBinding(AlbumDownloadAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the cell layout or the view has another
        // type, and names the field in its message.
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        target.ivDownload = Utils.findRequiredViewAsType(source, R.id.ivDownload, "field 'ivDownload'", ImageView.class);
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlbumDownloadAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled first, so unbind works only once.
        this.target = null;

        target.ivImage = null;
        target.tvStatus = null;
        target.ivDownload = null;
        target.ivDelete = null;
    }
}
