/*
 * Binds SchoolIntroductionActivity's views from a root view into its fields, and routes clicks on
 * eight of them to the activity's single onClick method. The constructor looks up each view by
 * resource id and casts it to the field's type. For each clickable view it also keeps a private
 * reference so that unbind can later remove the listener. The required lookups throw when an id is
 * absent or the view has another type, so construction must follow layout inflation. unbind nulls
 * everything and may run only once.
 */
package com.rallato.hibaby.ui.introduction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;

public class SchoolIntroductionActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It is set to null by unbind, and that null marks the
   * binding as already cleared.
   */
  private SchoolIntroductionActivity target;

  /**
   * This and the seven fields below hold the clickable views only so that unbind can detach their
   * listeners. The activity's own fields are cleared separately.
   */
  private View ivImageView;

  private View layoutImageEditView;

  private View tvPhoneView;

  private View tvAddressView;

  private View layoutSchoolNameEditView;

  private View layoutShortNameEditView;

  private View layoutIntroductionEditView;

  private View layoutEditView;

  @UiThread
  public SchoolIntroductionActivity_ViewBinding(SchoolIntroductionActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolIntroductionActivity_ViewBinding(final SchoolIntroductionActivity target,
      View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, so that one uncast View can be both stored
    // and given a listener.
    View view;
    target.layoutScroll = Utils.findRequiredViewAsType(source, R.id.layoutScroll, "field 'layoutScroll'", NestedScrollView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    // The lookup and the cast are separate so the raw View can be kept. The description string
    // goes into the exception message if the id is missing or the cast fails.
    view = Utils.findRequiredView(source, R.id.ivImage, "field 'ivImage' and method 'onClick'");
    target.ivImage = Utils.castView(view, R.id.ivImage, "field 'ivImage'", ImageView.class);
    ivImageView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the main thread
    // re-enables clicks, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same handler with the clicked view, so the activity must
        // tell them apart by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutImageEdit, "field 'layoutImageEdit' and method 'onClick'");
    target.layoutImageEdit = Utils.castView(view, R.id.layoutImageEdit, "field 'layoutImageEdit'", ViewGroup.class);
    layoutImageEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPhone, "field 'tvPhone' and method 'onClick'");
    target.tvPhone = Utils.castView(view, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddress, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = Utils.castView(view, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tvIntroduction, "field 'tvIntroduction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutSchoolNameEdit, "field 'layoutSchoolNameEdit' and method 'onClick'");
    target.layoutSchoolNameEdit = Utils.castView(view, R.id.layoutSchoolNameEdit, "field 'layoutSchoolNameEdit'", ViewGroup.class);
    layoutSchoolNameEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSchoolNameEdit = Utils.findRequiredViewAsType(source, R.id.tvSchoolNameEdit, "field 'tvSchoolNameEdit'", TextView.class);
    // The id and the activity field are spelled layoutShorNameEdit, while the kept reference is
    // layoutShortNameEditView; unbind uses the latter.
    view = Utils.findRequiredView(source, R.id.layoutShorNameEdit, "field 'layoutShorNameEdit' and method 'onClick'");
    target.layoutShorNameEdit = Utils.castView(view, R.id.layoutShorNameEdit, "field 'layoutShorNameEdit'", ViewGroup.class);
    layoutShortNameEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvShorNameEdit = Utils.findRequiredViewAsType(source, R.id.tvShorNameEdit, "field 'tvShorNameEdit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutIntroductionEdit, "field 'layoutIntroductionEdit' and method 'onClick'");
    target.layoutIntroductionEdit = Utils.castView(view, R.id.layoutIntroductionEdit, "field 'layoutIntroductionEdit'", ViewGroup.class);
    layoutIntroductionEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvIntroductionEdit = Utils.findRequiredViewAsType(source, R.id.tvIntroductionEdit, "field 'tvIntroductionEdit'", TextView.class);
    target.rvHonor = Utils.findRequiredViewAsType(source, R.id.rvHonor, "field 'rvHonor'", RecyclerView.class);
    target.rvPicture = Utils.findRequiredViewAsType(source, R.id.rvPicture, "field 'rvPicture'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layoutEdit, "field 'layoutEdit' and method 'onClick'");
    target.layoutEdit = Utils.castView(view, R.id.layoutEdit, "field 'layoutEdit'", ViewGroup.class);
    layoutEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tvSchoolName, "field 'tvSchoolName'", TextView.class);
    target.tvShortName = Utils.findRequiredViewAsType(source, R.id.tvShortName, "field 'tvShortName'", TextView.class);
    target.layoutHonor = Utils.findRequiredViewAsType(source, R.id.layoutHonor, "field 'layoutHonor'", ViewGroup.class);
    target.layoutPicture = Utils.findRequiredViewAsType(source, R.id.layoutPicture, "field 'layoutPicture'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolIntroductionActivity target = this.target;
    // A second unbind fails fast here instead of touching already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call hits the check above.
    this.target = null;

    target.layoutScroll = null;
    target.toolbar = null;
    target.ivImage = null;
    target.layoutImageEdit = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvIntroduction = null;
    target.layoutSchoolNameEdit = null;
    target.tvSchoolNameEdit = null;
    target.layoutShorNameEdit = null;
    target.tvShorNameEdit = null;
    target.layoutIntroductionEdit = null;
    target.tvIntroductionEdit = null;
    target.rvHonor = null;
    target.rvPicture = null;
    target.layoutEdit = null;
    target.tvSchoolName = null;
    target.tvShortName = null;
    target.layoutHonor = null;
    target.layoutPicture = null;

    // Removing the listeners matters because each anonymous listener captures target, so the views
    // would otherwise keep the activity reachable.
    ivImageView.setOnClickListener(null);
    ivImageView = null;
    layoutImageEditView.setOnClickListener(null);
    layoutImageEditView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    layoutSchoolNameEditView.setOnClickListener(null);
    layoutSchoolNameEditView = null;
    layoutShortNameEditView.setOnClickListener(null);
    layoutShortNameEditView = null;
    layoutIntroductionEditView.setOnClickListener(null);
    layoutIntroductionEditView = null;
    layoutEditView.setOnClickListener(null);
    layoutEditView = null;
  }
}
