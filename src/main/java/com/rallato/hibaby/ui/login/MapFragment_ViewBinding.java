/*
 * Binds MapFragment's container layout, location image and change button from a supplied root
 * view, and nulls them on unbind; it has only the constructor that takes that root.
 */
package com.rallato.hibaby.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class MapFragment_ViewBinding implements Unbinder {
  private MapFragment target;

  @UiThread
  public MapFragment_ViewBinding(MapFragment target, View source) {
    this.target = target;

    // The map_container id fills the field mContainerLayout, so renaming either side requires
    // changing this line.
    target.mContainerLayout = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mContainerLayout'", LinearLayout.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.ivLocation, "field 'ivLocation'", ImageView.class);
    target.btnChange = Utils.findRequiredViewAsType(source, R.id.btnChange, "field 'btnChange'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainerLayout = null;
    target.ivLocation = null;
    target.btnChange = null;
  }
}
