/*
 * Wires VideoDetailActivity's views for the live-play screen. The constructor looks up each
 * required view in the source tree by id and stores it in the activity's fields. For ten clickable
 * views it also installs a debouncing listener that forwards the click to the activity's OnClick.
 * References to those ten views are kept in this object's own fields, so unbind can detach their
 * listeners after nulling the activity's fields. Construction must finish before unbind, and
 * unbind may run only once.
 */
package com.rallato.hibaby.ui.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.loading.LoadingTextView;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields are filled. unbind sets it to null, which is how a second
   * unbind is detected.
   */
  private VideoDetailActivity target;

  /**
   * Kept apart from the activity's field so the listener can still be removed after that field is
   * cleared in unbind; the other view fields below serve the same purpose for their own views.
   */
  private View viewIvSwitch;

  private View viewRealPlaySv;

  private View viewTvLevel;

  private View viewTvFlunet;

  private View viewTvBalance;

  private View viewTvHd;

  private View viewLayoutLevel;

  private View viewIvSound;

  private View viewIvCapture;

  private View viewIvVideo;

  @UiThread
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    // The decor view covers the whole window, so every id looked up below must exist in the
    // activity's layout once its content is set; otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: the view is found once, cast into the
    // activity's field, remembered in a view field of this object and given its listener.
    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.mRealPlayPageLy = Utils.findRequiredViewAsType(source, R.id.realplay_page_ly, "field 'mRealPlayPageLy'", ViewGroup.class);
    target.layoutOtherContent = Utils.findRequiredViewAsType(source, R.id.layoutOtherContent, "field 'layoutOtherContent'", ViewGroup.class);
    target.layoutSwitch = Utils.findRequiredViewAsType(source, R.id.layoutSwitch, "field 'layoutSwitch'", ViewGroup.class);
    // The description names both the field and OnClick because this view is needed for both.
    // Casting is a separate step so the plain View can also be stored for unbind.
    view = Utils.findRequiredView(source, R.id.ivSwitch, "field 'ivSwitch' and method 'OnClick'");
    target.ivSwitch = Utils.castView(view, R.id.ivSwitch, "field 'ivSwitch'", ImageView.class);
    viewIvSwitch = view;
    // DebouncingOnClickListener ignores further clicks on debounced views until the current click
    // has been handled and re-enabling has been posted, so rapid taps reach OnClick once. Every
    // listener here routes to the same OnClick, which must tell views apart by the View it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.rvPeriod = Utils.findRequiredViewAsType(source, R.id.rvPeriod, "field 'rvPeriod'", RecyclerView.class);
    target.mRealPlayPlayRl = Utils.findRequiredViewAsType(source, R.id.realplay_play_rl, "field 'mRealPlayPlayRl'", ViewGroup.class);
    // The SurfaceView is also clickable, so taps on the playback surface reach OnClick too.
    view = Utils.findRequiredView(source, R.id.realplay_sv, "field 'mRealPlaySv' and method 'OnClick'");
    target.mRealPlaySv = Utils.castView(view, R.id.realplay_sv, "field 'mRealPlaySv'", SurfaceView.class);
    viewRealPlaySv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mRealPlayPlayLoading = Utils.findRequiredViewAsType(source, R.id.realplay_loading, "field 'mRealPlayPlayLoading'", LoadingTextView.class);
    target.mFullscreenButton = Utils.findRequiredViewAsType(source, R.id.fullscreen_button, "field 'mFullscreenButton'", ImageView.class);
    target.mFullscreenFullButton = Utils.findRequiredViewAsType(source, R.id.fullscreen_full_button, "field 'mFullscreenFullButton'", ImageView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layoutEmpty, "field 'layoutEmpty'", ViewGroup.class);
    // tvLevel, tvFlunet, tvBalance, tvHd and layoutLevel all follow the same find, cast, store and
    // listen sequence, each with its own view field.
    view = Utils.findRequiredView(source, R.id.tvLevel, "field 'tvLevel' and method 'OnClick'");
    target.tvLevel = Utils.castView(view, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    viewTvLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFlunet, "field 'tvFlunet' and method 'OnClick'");
    target.tvFlunet = Utils.castView(view, R.id.tvFlunet, "field 'tvFlunet'", TextView.class);
    viewTvFlunet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBalance, "field 'tvBalance' and method 'OnClick'");
    target.tvBalance = Utils.castView(view, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    viewTvBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHd, "field 'tvHd' and method 'OnClick'");
    target.tvHd = Utils.castView(view, R.id.tvHd, "field 'tvHd'", TextView.class);
    viewTvHd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutLevel, "field 'layoutLevel' and method 'OnClick'");
    target.layoutLevel = Utils.castView(view, R.id.layoutLevel, "field 'layoutLevel'", ViewGroup.class);
    viewLayoutLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSound, "field 'ivSound' and method 'OnClick'");
    target.ivSound = Utils.castView(view, R.id.ivSound, "field 'ivSound'", ImageView.class);
    viewIvSound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCapture, "field 'ivCapture' and method 'OnClick'");
    target.ivCapture = Utils.castView(view, R.id.ivCapture, "field 'ivCapture'", ImageView.class);
    viewIvCapture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivVideo, "field 'ivVideo' and method 'OnClick'");
    target.ivVideo = Utils.castView(view, R.id.ivVideo, "field 'ivVideo'", ImageView.class);
    viewIvVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The record widgets are bound without listeners, so unbind only nulls their fields.
    target.mRealPlayRecordLy = Utils.findRequiredViewAsType(source, R.id.realplay_record_ly, "field 'mRealPlayRecordLy'", ViewGroup.class);
    target.mRealPlayRecordIv = Utils.findRequiredViewAsType(source, R.id.realplay_record_iv, "field 'mRealPlayRecordIv'", ImageView.class);
    target.mRealPlayRecordTv = Utils.findRequiredViewAsType(source, R.id.realplay_record_tv, "field 'mRealPlayRecordTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailActivity target = this.target;
    // Throws on a second call, because the first call nulls target before doing anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first. The listeners are then removed through the saved
    // view references, which do not depend on the activity.
    target.toolbar = null;
    target.mRealPlayPageLy = null;
    target.layoutOtherContent = null;
    target.layoutSwitch = null;
    target.ivSwitch = null;
    target.rvPeriod = null;
    target.mRealPlayPlayRl = null;
    target.mRealPlaySv = null;
    target.mRealPlayPlayLoading = null;
    target.mFullscreenButton = null;
    target.mFullscreenFullButton = null;
    target.tvError = null;
    target.layoutEmpty = null;
    target.tvLevel = null;
    target.tvFlunet = null;
    target.tvBalance = null;
    target.tvHd = null;
    target.layoutLevel = null;
    target.ivSound = null;
    target.ivCapture = null;
    target.ivVideo = null;
    target.mRealPlayRecordLy = null;
    target.mRealPlayRecordIv = null;
    target.mRealPlayRecordTv = null;

    // Removing the listener breaks the link from the view to the anonymous listener, which holds
    // the activity through the captured target.
    viewIvSwitch.setOnClickListener(null);
    viewIvSwitch = null;
    viewRealPlaySv.setOnClickListener(null);
    viewRealPlaySv = null;
    viewTvLevel.setOnClickListener(null);
    viewTvLevel = null;
    viewTvFlunet.setOnClickListener(null);
    viewTvFlunet = null;
    viewTvBalance.setOnClickListener(null);
    viewTvBalance = null;
    viewTvHd.setOnClickListener(null);
    viewTvHd = null;
    viewLayoutLevel.setOnClickListener(null);
    viewLayoutLevel = null;
    viewIvSound.setOnClickListener(null);
    viewIvSound = null;
    viewIvCapture.setOnClickListener(null);
    viewIvCapture = null;
    viewIvVideo.setOnClickListener(null);
    viewIvVideo = null;
  }
}
