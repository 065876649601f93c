/*
 * Declares the requests the bill type edit screen makes of its presenter and the callbacks the
 * presenter makes back when a request succeeds.
 */
package com.rallato.hibaby.ui.bill;

import com.rallato.hibaby.common.adapter.IType;
import com.rallato.hibaby.ui.bill.object.BillTypeObject;

import java.util.ArrayList;

public class BillTypeEditContact {
    public interface View {
        void onGetTypeSuccess(ArrayList<BillTypeObject> data);
        void onDeleteSuccess(int position);
        void onSortSuccess();
    }
    public interface Presenter {
        void getType(String bookId, int billType);
        void delete(int position, int id, String password);
        void sort(ArrayList<IType> items);
    }
}
