/*
 * Pairs the operation-record screen with its presenter: getData takes a book id and a page, and
 * the view receives either that page's records with a next-page flag or a bare failure.
 */
package com.rallato.hibaby.ui.bill;

import com.rallato.hibaby.ui.bill.object.BillOperateObject;

import java.util.ArrayList;

public class BillOperateListContact {

    public interface View {

        void onGetDataSuccess(ArrayList<BillOperateObject> list, boolean hasNextPage);

        void onGetDataFail();
    }

    public interface Presenter {

        /**
         * 获取数据
         *
         * @param page
         */
        void getData(String bookId, int page);

    }
}
