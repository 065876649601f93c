/*
 * Binds the activity's toolbar and recycler view fields from its layout and sends taps on
 * tvComment to the activity's onClick. unbind undoes all of this. The one-argument constructor
 * searches the window's decor view. The two-argument constructor does the lookups, which fail with
 * the given field description if a view is missing or has the wrong type.
 */
package com.rallato.hibaby.ui.discovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.fenlevan.xrecyclerview.XRecyclerView;

public class DiscoveryCommentListActivity_ViewBinding implements Unbinder {
  private DiscoveryCommentListActivity target;

  /**
   * The tvComment view is kept so that unbind can remove its click listener.
   */
  private View commentButton;

  @UiThread
  public DiscoveryCommentListActivity_ViewBinding(DiscoveryCommentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscoveryCommentListActivity_ViewBinding(final DiscoveryCommentListActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvComment, "method 'onClick'");
    commentButton = view;
    // DebouncingOnClickListener filters rapid repeated clicks before passing them on to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoveryCommentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind call fails the null check above and throws.
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;

    commentButton.setOnClickListener(null);
    commentButton = null;
  }
}
