/*
 * Connects each view field of EmergencyAttendActivity to its view in the layout, and clears the
 * fields again. Each lookup requires the id to exist with the stated type, and the quoted field
 * name appears in the error when it does not. The target is kept only so that unbind can clear the
 * same activity later.
 */
package com.rallato.hibaby.ui.attend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;

public class EmergencyAttendActivity_ViewBinding implements Unbinder {
  private EmergencyAttendActivity target;

  @UiThread
  public EmergencyAttendActivity_ViewBinding(EmergencyAttendActivity target) {
    // The one-argument form searches the whole window decor view of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmergencyAttendActivity_ViewBinding(EmergencyAttendActivity target, View source) {
    this.target = target;

    // The order of lookups does not matter; the first missing or mistyped view stops binding with
    // an error, before any later field is set.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.layoutScroll = Utils.findRequiredViewAsType(source, R.id.layoutScroll, "field 'layoutScroll'", NestedScrollView.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layoutMain, "field 'layoutMain'", FrameLayout.class);
    target.layoutQr = Utils.findRequiredViewAsType(source, R.id.layoutQr, "field 'layoutQr'", ViewGroup.class);
    target.layoutCard = Utils.findRequiredViewAsType(source, R.id.layoutCard, "field 'layoutCard'", ViewGroup.class);
    target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.ivSwitch, "field 'ivSwitch'", ImageView.class);
    target.ivQr = Utils.findRequiredViewAsType(source, R.id.ivQr, "field 'ivQr'", ImageView.class);
    target.ivQrSwitch = Utils.findRequiredViewAsType(source, R.id.ivQrSwitch, "field 'ivQrSwitch'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivSubmit = Utils.findRequiredViewAsType(source, R.id.ivSubmit, "field 'ivSubmit'", ImageButton.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.layoutTips = Utils.findRequiredViewAsType(source, R.id.layoutTips, "field 'layoutTips'", CardView.class);
    target.ivAvator = Utils.findRequiredViewAsType(source, R.id.ivAvator, "field 'ivAvator'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Forgets the target before clearing the fields, so unbind can succeed only once per binding.
    EmergencyAttendActivity target = this.target;
    // A second call to unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is set back to null here, releasing the views to the
    // garbage collector.
    target.toolbar = null;
    target.layoutScroll = null;
    target.layoutMain = null;
    target.layoutQr = null;
    target.layoutCard = null;
    target.ivSwitch = null;
    target.ivQr = null;
    target.ivQrSwitch = null;
    target.recyclerView = null;
    target.ivSubmit = null;
    target.etCode = null;
    target.layoutTips = null;
    target.ivAvator = null;
    target.tvName = null;
    target.tvTime = null;
  }
}
