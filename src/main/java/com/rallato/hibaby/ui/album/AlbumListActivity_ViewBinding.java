/*
 * Binds AlbumListActivity's annotated fields to views found by id and sends clicks on the five
 * action buttons to its onClick. The constructor fills each field through Utils.findRequiredView
 * or findRequiredViewAsType, which fail when an id is missing or has the wrong type. It keeps the
 * five clickable views so their listeners can be removed later. unbind nulls the target's fields
 * and those listeners, and a second call throws.
 */
package com.rallato.hibaby.ui.album;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class AlbumListActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null marks the bindings as cleared.
   */
  private AlbumListActivity target;

  /**
   * Clickable views are held here as well as in the target, so unbind can still remove their
   * listeners after nulling the target's fields.
   */
  private View ivBackView;

  private View ivUploadView;

  private View ivEditView;

  private View ivDeleteView;

  private View ivDownloadView;

  @UiThread
  public AlbumListActivity_ViewBinding(AlbumListActivity target) {
    // Uses the window's decor view as the lookup root, so every id must be in the activity's view
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlbumListActivity_ViewBinding(final AlbumListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession before forwarding to
    // the activity, which also does its own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views without click handlers are looked up and cast in one step.
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.txt_main_title, "field 'tvMainTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivUpload, "field 'ivUpload' and method 'onClick'");
    target.ivUpload = Utils.castView(view, R.id.ivUpload, "field 'ivUpload'", ImageView.class);
    ivUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEdit, "field 'ivEdit' and method 'onClick'");
    target.ivEdit = Utils.castView(view, R.id.ivEdit, "field 'ivEdit'", ImageView.class);
    ivEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tl_tab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tl_tab'", TabLayout.class);
    target.vp_pager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vp_pager'", ViewPager.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layoutBottom, "field 'layoutBottom'", ViewGroup.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tvSelect, "field 'tvSelect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDownload, "field 'ivDownload' and method 'onClick'");
    target.ivDownload = Utils.castView(view, R.id.ivDownload, "field 'ivDownload'", ImageView.class);
    ivDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumListActivity target = this.target;
    // Guards against a second unbind; the target reference is cleared before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvMainTitle = null;
    target.ivUpload = null;
    target.ivEdit = null;
    target.tl_tab = null;
    target.vp_pager = null;
    target.layoutBottom = null;
    target.tvSelect = null;
    target.ivDelete = null;
    target.ivDownload = null;

    // Removing the listeners means these views no longer hold the anonymous listeners that point
    // back to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivUploadView.setOnClickListener(null);
    ivUploadView = null;
    ivEditView.setOnClickListener(null);
    ivEditView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    ivDownloadView.setOnClickListener(null);
    ivDownloadView = null;
  }
}
