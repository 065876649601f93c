/*
 * Connects NewMapFragment's container, location icon and switch button to views found by id in the
 * source view, then clears them again. The constructor fills the fields at once.
 */
package com.rallato.hibaby.ui.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class NewMapFragment_ViewBinding implements Unbinder {
  private NewMapFragment target;

  @UiThread
  public NewMapFragment_ViewBinding(NewMapFragment target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; the text names the field in the
    // failure message.
    target.mContainerLayout = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mContainerLayout'", LinearLayout.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.ivLocation, "field 'ivLocation'", ImageView.class);
    target.btnChange = Utils.findRequiredViewAsType(source, R.id.btnChange, "field 'btnChange'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMapFragment target = this.target;
    // A second unbind throws, because the first one clears the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainerLayout = null;
    target.ivLocation = null;
    target.btnChange = null;
  }
}
