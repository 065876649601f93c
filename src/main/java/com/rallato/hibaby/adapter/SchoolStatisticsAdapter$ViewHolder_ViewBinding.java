/*
 * Links the school name, teacher count and student count text views of a
 * SchoolStatisticsAdapter.ViewHolder to its row, and unlinks them on unbind.
 */
package com.rallato.hibaby.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class SchoolStatisticsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SchoolStatisticsAdapter.ViewHolder target;

  @UiThread
  public SchoolStatisticsAdapter$ViewHolder_ViewBinding(SchoolStatisticsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup requires a TextView with that id in the row and throws otherwise.
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tvSchoolName, "field 'tvSchoolName'", TextView.class);
    target.tvTeacherStatistics = Utils.findRequiredViewAsType(source, R.id.tvTeacherStatistics, "field 'tvTeacherStatistics'", TextView.class);
    target.tvStudentStatistics = Utils.findRequiredViewAsType(source, R.id.tvStudentStatistics, "field 'tvStudentStatistics'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolStatisticsAdapter.ViewHolder target = this.target;
    // Refuses a second unbind, since target is nulled on the first call. Each field is cleared
    // after that, so the holder no longer keeps the row's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSchoolName = null;
    target.tvTeacherStatistics = null;
    target.tvStudentStatistics = null;
  }
}
