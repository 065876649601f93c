/*
 * A smaller contract with one profile fetch for the presenter and one matching view callback.
 */
package com.rallato.hibaby.ui.me;

import com.rallato.hibaby.bean.TeacherObject;

public class MyContact {
  public interface Presenter {
    void getTeacherInfo();
  }

  public interface View {
    void onGetTeacherInfoSuccess(TeacherObject object);
  }
}
