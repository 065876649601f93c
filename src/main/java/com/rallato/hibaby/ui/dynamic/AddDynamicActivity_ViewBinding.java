/*
 * Binds the add-dynamic activity's view fields and click handlers to views found under a root
 * view, and later releases them. The constructor looks up each view by id, casts it where the
 * activity keeps a field for it, and stores it on the target. Five views send their clicks to the
 * activity's single onClick through debouncing listeners. Those five views are also kept in
 * private fields so that unbind can detach their listeners. unbind may run only once per binding.
 */
package com.rallato.hibaby.ui.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.flowlayout.TagFlowLayout;

public class AddDynamicActivity_ViewBinding implements Unbinder {
  private AddDynamicActivity target;

  private View tvClassView;

  private View ivDeleteView;

  private View tvSubmitView;

  private View layoutVideoView;

  private View tvLabelClassView;

  @UiThread
  public AddDynamicActivity_ViewBinding(AddDynamicActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDynamicActivity_ViewBinding(final AddDynamicActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if the id is missing or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rvImages, "field 'rvImages'", RecyclerView.class);
    // layoutVideo is both a target field and a click source, so the view is also kept here for
    // unbind to detach its listener.
    view = Utils.findRequiredView(source, R.id.layoutVideo, "field 'layoutVideo' and method 'onClick'");
    target.layoutVideo = Utils.castView(view, R.id.layoutVideo, "field 'layoutVideo'", ViewGroup.class);
    layoutVideoView = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.ivVideo, "field 'ivVideo'", ImageView.class);
    target.flClass = Utils.findRequiredViewAsType(source, R.id.flClass, "field 'flClass'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.tvLabelClass, "field 'tvLabelClass' and method 'onClick'");
    target.tvLabelClass = Utils.castView(view, R.id.tvLabelClass, "field 'tvLabelClass'", TextView.class);
    tvLabelClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ivDelete and tvClass have no field on the activity; only their click listener and local
    // reference are kept.
    view = Utils.findRequiredView(source, R.id.ivDelete, "method 'onClick'");
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClass, "method 'onClick'");
    tvClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDynamicActivity target = this.target;
    // The target is cleared right after this check, so a second unbind call throws instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etContent = null;
    target.rvImages = null;
    target.layoutVideo = null;
    target.ivVideo = null;
    target.flClass = null;
    target.tvLabelClass = null;
    target.tvSubmit = null;

    // Removing the listeners stops the views from keeping the anonymous listeners alive, and
    // through them the activity.
    layoutVideoView.setOnClickListener(null);
    layoutVideoView = null;
    tvLabelClassView.setOnClickListener(null);
    tvLabelClassView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    tvClassView.setOnClickListener(null);
    tvClassView = null;
  }
}
