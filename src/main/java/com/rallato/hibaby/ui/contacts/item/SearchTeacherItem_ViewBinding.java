/*
 * Fills each view field of a SearchTeacherItem by id from the row's source view, requiring all of
 * them to exist. unbind nulls the fields and works only once.
 */
package com.rallato.hibaby.ui.contacts.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class SearchTeacherItem_ViewBinding implements Unbinder {
  private SearchTeacherItem item;

  @UiThread
  public SearchTeacherItem_ViewBinding(SearchTeacherItem item, View source) {
    this.item = item;

    // Each typed lookup throws if the id is absent or the view has the wrong type. The quoted
    // field name is used in the message.
    item.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    item.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    item.ivCall = Utils.findRequiredViewAsType(source, R.id.ivCall, "field 'ivCall'", ImageView.class);
    item.ivMessage = Utils.findRequiredViewAsType(source, R.id.ivMessage, "field 'ivMessage'", ImageView.class);
    item.ivUnActive = Utils.findRequiredViewAsType(source, R.id.ivUnActive, "field 'ivUnActive'", ImageView.class);
    // The separator and the content layout are fetched as plain Views, so only their presence is
    // checked.
    item.viewSparation = Utils.findRequiredView(source, R.id.viewSparation, "field 'viewSparation'");
    item.layoutContent = Utils.findRequiredView(source, R.id.layoutContent, "field 'layoutContent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTeacherItem item = this.item;
    // A repeat unbind throws, since item was nulled the first time.
    if (item == null) throw new IllegalStateException("Bindings already cleared.");
    this.item = null;

    // All view references held by the item are released here.
    item.ivImage = null;
    item.tvName = null;
    item.ivCall = null;
    item.ivMessage = null;
    item.ivUnActive = null;
    item.viewSparation = null;
    item.layoutContent = null;
  }
}
