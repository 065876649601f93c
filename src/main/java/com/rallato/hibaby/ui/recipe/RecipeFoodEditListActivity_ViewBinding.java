/*
 * Uses ButterKnife to bind RecipeFoodEditListActivity's toolbar, search box, search icon and list
 * to their layout views, and sends search icon clicks to the activity's onClick. unbind nulls
 * those fields and removes the listener, and it may be called only once.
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

public class RecipeFoodEditListActivity_ViewBinding implements Unbinder {
  private RecipeFoodEditListActivity target;

  private View viewIvSearch;

  @UiThread
  public RecipeFoodEditListActivity_ViewBinding(RecipeFoodEditListActivity target) {
    // The lookup root defaults to the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecipeFoodEditListActivity_ViewBinding(final RecipeFoodEditListActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", ClearEditText.class);
    // The search icon is kept in viewIvSearch so that unbind can detach its debounced listener.
    // That listener forwards to onClick, which runs its own fast-click check as well.
    view = Utils.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = Utils.castView(view, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecipeFoodEditListActivity target = this.target;
    // A second call throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etContent = null;
    target.ivSearch = null;
    target.recyclerView = null;

    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
  }
}
