/*
 * Binds the three views that PlaybackActivity declares with @BindView, looking each up by id under
 * the given root, which defaults to the window's decor view. unbind clears the same fields and the
 * stored activity, and a second call throws IllegalStateException.
 */
package com.rallato.hibaby.ui.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.loading.LoadingView;

public class PlaybackActivity_ViewBinding implements Unbinder {
  private PlaybackActivity activity;

  @UiThread
  public PlaybackActivity_ViewBinding(PlaybackActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public PlaybackActivity_ViewBinding(PlaybackActivity activity, View source) {
    this.activity = activity;

    // findRequiredViewAsType fails when a view is missing or of another type, so the layout must
    // contain all three ids.
    activity.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    activity.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    activity.loading_view = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_view'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaybackActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.ivDelete = null;
    activity.ivBack = null;
    activity.loading_view = null;
  }
}
