/*
 * Pairs the help screen's callback for one loaded FAQ page with the presenter's paged fetch
 * request.
 */
package com.rallato.hibaby.ui.setting;

import com.rallato.hibaby.bean.FaqObject;

import java.util.ArrayList;

public class HelpContact {

  public interface View {
    void onGetDataSuccess(ArrayList<FaqObject> faqs, boolean hasNextPage);
  }

  public interface Presenter {
    void getData(int pageIndex);
  }
}
