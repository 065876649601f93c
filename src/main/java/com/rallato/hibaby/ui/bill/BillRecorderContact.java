/*
 * Pairs the recorder picker with its presenter: getData takes no arguments, and the view receives
 * the full recorder list in one call.
 */
package com.rallato.hibaby.ui.bill;

import com.rallato.hibaby.ui.bill.object.BillRecorderObject;

import java.util.ArrayList;

public class BillRecorderContact {

    public interface View {

        void onGetDataSuccess(ArrayList<BillRecorderObject> list);
    }

    public interface Presenter {

        /**
         * 获取数据
         */
        void getData();

    }
}
