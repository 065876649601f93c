/*
 * Pairs the per-student statistics screen with its presenter: getList takes a BillCountRequest,
 * and results return through onGetListSuccess.
 */
package com.rallato.hibaby.ui.bill;

import com.rallato.hibaby.ui.bill.object.BillCountRequest;
import com.rallato.hibaby.ui.bill.object.BillStatisticsByStudentObject;

public class BillStatisticsStudentContact {
    public interface View {
        void onGetListSuccess(BillStatisticsByStudentObject billSummaryObject);
    }

    public interface Presenter {
        void getList(BillCountRequest countRequest);
    }
}
