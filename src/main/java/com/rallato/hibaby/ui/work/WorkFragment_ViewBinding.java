/*
 * Butter Knife binding for WorkFragment. The constructor finds the title text, three icon images
 * and the XRecyclerView under source by id and assigns them to the fragment's fields, and unbind
 * sets those fields back to null. Each lookup throws an exception naming the field if the view is
 * missing or is of another class.
 */
package com.rallato.hibaby.ui.work;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.fenlevan.xrecyclerview.XRecyclerView;

public class WorkFragment_ViewBinding implements Unbinder {
  private WorkFragment target;

  @UiThread
  public WorkFragment_ViewBinding(WorkFragment target, View source) {
    this.target = target;

    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.txt_main_title, "field 'tvMainTitle'", TextView.class);
    target.ivSchool = Utils.findRequiredViewAsType(source, R.id.ivSchool, "field 'ivSchool'", ImageView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.ivScan, "field 'ivScan'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing target before the fields is what makes the check above fail on later calls.
    this.target = null;

    target.tvMainTitle = null;
    target.ivSchool = null;
    target.ivSearch = null;
    target.ivScan = null;
    target.recyclerView = null;
  }
}
