/*
 * Connects a video recording screen's view fields to views found by id under a root view, and
 * sends clicks on five buttons to the activity's OnClick. The constructor does every lookup and
 * attaches the listeners. unbind undoes this: it nulls the activity's fields and detaches the
 * listeners. The binder keeps its own references to each clicked view so unbind can reach them,
 * including switch_back, which has no field on the activity. unbind may run only once.
 */
package com.rallato.hibaby.ui.dynamic;

import android.opengl.GLSurfaceView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.shortvideo.FocusIndicator;
import com.rallato.hibaby.common.widget.shortvideo.SectionProgressBar;

public class VideoRecordActivity_ViewBinding implements Unbinder {
  private VideoRecordActivity target;

  private View deleteBtn;
  private View cancelBtn;
  private View switchCameraBtn;
  private View switchFlashBtn;
  private View switchBackBtn;

  @UiThread
  public VideoRecordActivity_ViewBinding(VideoRecordActivity target) {
    // With no root given, the window's decor view is used, so ids are searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoRecordActivity_ViewBinding(final VideoRecordActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view is of the wrong type, and the
    // quoted description names the field in that error. Binding therefore fails at once instead of
    // leaving a null field.
    target.mSectionProgressBar = Utils.findRequiredViewAsType(source, R.id.record_progressbar, "field 'mSectionProgressBar'", SectionProgressBar.class);
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.ivPicture, "field 'ivPicture'", ImageView.class);
    target.mRecordBtn = Utils.findRequiredView(source, R.id.record, "field 'mRecordBtn'");
    target.layoutRecord = Utils.findRequiredView(source, R.id.layoutRecord, "field 'layoutRecord'");
    view = Utils.findRequiredView(source, R.id.delete, "field 'mDeleteBtn' and method 'OnClick'");
    target.mDeleteBtn = view;
    deleteBtn = view;
    // A debouncing listener drops a repeat click that arrives before the previous click has been
    // handled, so a fast double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancelBtn' and method 'OnClick'");
    target.mCancelBtn = view;
    cancelBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mConcatBtn = Utils.findRequiredView(source, R.id.concat, "field 'mConcatBtn'");
    view = Utils.findRequiredView(source, R.id.switch_camera, "field 'mSwitchCameraBtn' and method 'OnClick'");
    target.mSwitchCameraBtn = view;
    switchCameraBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_flash, "field 'mSwitchFlashBtn' and method 'OnClick'");
    target.mSwitchFlashBtn = view;
    switchFlashBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.preview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'preview'", GLSurfaceView.class);
    target.mFocusIndicator = Utils.findRequiredViewAsType(source, R.id.focus_indicator, "field 'mFocusIndicator'", FocusIndicator.class);
    target.mAdjustBrightnessSeekBar = Utils.findRequiredViewAsType(source, R.id.adjust_brightness, "field 'mAdjustBrightnessSeekBar'", SeekBar.class);
    target.mBottomControlPanel = Utils.findRequiredViewAsType(source, R.id.bottom_control_panel, "field 'mBottomControlPanel'", ViewGroup.class);
    // switch_back is bound only for its click. This binder's field is the sole reference to it and
    // exists so unbind can detach its listener.
    switchBackBtn = view = Utils.findRequiredView(source, R.id.switch_back, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoRecordActivity target = this.target;
    // A second unbind finds target already null and throws, which makes double release visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled means the guard above trips on any later call,
    // even if this one fails part way through.
    this.target = null;

    target.mSectionProgressBar = null;
    target.ivPicture = null;
    target.mRecordBtn = null;
    target.layoutRecord = null;
    target.mDeleteBtn = null;
    target.mCancelBtn = null;
    target.mConcatBtn = null;
    target.mSwitchCameraBtn = null;
    target.mSwitchFlashBtn = null;
    target.preview = null;
    target.mFocusIndicator = null;
    target.mAdjustBrightnessSeekBar = null;
    target.mBottomControlPanel = null;

    // The anonymous listeners capture the activity. Detaching them stops these views from keeping
    // a finished activity reachable.
    deleteBtn.setOnClickListener(null);
    deleteBtn = null;
    cancelBtn.setOnClickListener(null);
    cancelBtn = null;
    switchCameraBtn.setOnClickListener(null);
    switchCameraBtn = null;
    switchFlashBtn.setOnClickListener(null);
    switchFlashBtn = null;
    switchBackBtn.setOnClickListener(null);
    switchBackBtn = null;
  }
}
