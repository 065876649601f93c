/*
 * Pairs the view callback that receives type statistics with the presenter call that fetches them
 * for a BillCountRequest.
 */
package com.rallato.hibaby.ui.bill;

import com.rallato.hibaby.ui.bill.object.BillCountRequest;
import com.rallato.hibaby.ui.bill.object.BillStatisticsByTypeObject;

public class BillStatisticsTypeContact {
    public interface View {
        void onGetListSuccess(BillStatisticsByTypeObject result);
    }

    public interface Presenter {
        void getList(BillCountRequest object);
    }
}
