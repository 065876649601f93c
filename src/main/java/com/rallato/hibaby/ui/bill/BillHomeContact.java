/*
 * Pairs the bill home screen's Presenter requests with View callbacks, and each Presenter method
 * is answered by the View method of the same name.
 */
package com.rallato.hibaby.ui.bill;

import com.rallato.hibaby.common.widget.dialog.wheelview.bean.SingleObject;
import com.rallato.hibaby.ui.bill.object.BillCountRequest;
import com.rallato.hibaby.ui.bill.object.BillStatisticsByMonthObject;
import com.rallato.hibaby.ui.bill.object.BookObject;

import java.util.List;

public class BillHomeContact {

    /**
     * Implemented by BillHomeActivity, which the presenter calls back on success only.
     */
    public interface View {

        void onGetMoreOptionsSuccess(List<SingleObject> options);

        void onGetDataSuccess(BillStatisticsByMonthObject statistics);

        void onGetDetailSuccess(BookObject object);
    }

    public interface Presenter {

        void getMoreOptions();

        void getData(BillCountRequest request);

        void getDetail();
    }
}
