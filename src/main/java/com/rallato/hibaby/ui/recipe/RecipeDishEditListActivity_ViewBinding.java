/*
 * Looks up the edit-list screen's toolbar, search field, search icon and list inside a root view
 * and stores them in the activity's fields. It routes clicks on the search icon to the activity's
 * onClick. unbind undoes all of this: it nulls those fields, detaches the click listener and
 * forgets the activity, so a binding can be cleared only once.
 */
package com.rallato.hibaby.ui.recipe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.ClearEditText;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.fenlevan.xrecyclerview.XRecyclerView;

public class RecipeDishEditListActivity_ViewBinding implements Unbinder {
  private RecipeDishEditListActivity target;

  private View ivSearchView;

  @UiThread
  public RecipeDishEditListActivity_ViewBinding(RecipeDishEditListActivity target) {
    // Uses the window's decor view as the root, so each id below is searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecipeDishEditListActivity_ViewBinding(final RecipeDishEditListActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", ClearEditText.class);
    // A view missing from the layout makes this lookup throw, with the quoted description in the
    // message.
    view = Utils.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = Utils.castView(view, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    // Kept so unbind can remove the click listener from this same view later.
    ivSearchView = view;
    // The debouncing listener filters out rapid repeat clicks before passing the click on to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecipeDishEditListActivity target = this.target;
    // A null target means unbind already ran, so a second call is refused rather than repeated.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etContent = null;
    target.ivSearch = null;
    target.recyclerView = null;

    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
