/*
 * Fills the class label, name and content views of a SearchStudentItem by id from the row's view.
 * unbind nulls them again.
 */
package com.rallato.hibaby.ui.contacts.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class SearchStudentItem_ViewBinding implements Unbinder {
  private SearchStudentItem item;

  @UiThread
  public SearchStudentItem_ViewBinding(SearchStudentItem item, View source) {
    this.item = item;

    // The lookup throws if the id is missing or is not a TextView, and names the field in the
    // error.
    item.tvClass = Utils.findRequiredViewAsType(source, R.id.tvClass, "field 'tvClass'", TextView.class);
    item.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    item.layoutContent = Utils.findRequiredView(source, R.id.layoutContent, "field 'layoutContent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchStudentItem item = this.item;
    // Calling unbind twice throws, because item is cleared on the first call.
    if (item == null) throw new IllegalStateException("Bindings already cleared.");
    this.item = null;

    item.tvClass = null;
    item.tvName = null;
    item.layoutContent = null;
  }
}
