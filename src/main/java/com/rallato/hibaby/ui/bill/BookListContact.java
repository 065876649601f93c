/*
 * MVP contract for the book list. The presenter fetches, switches, deletes and reorders books; the
 * view gets a callback for each success.
 */
package com.rallato.hibaby.ui.bill;

import com.rallato.hibaby.common.adapter.IType;
import com.rallato.hibaby.ui.bill.object.BookTotalObject;

import java.util.ArrayList;

public class BookListContact {
    public interface View {
        void onGetListSuccess(BookTotalObject object);

        void onChangeBookSuccess(String bookId, String bookName);

        void onDeleteSuccess(boolean isCurrentBook);
        
        void onSortSuccess();
    }



    public interface Presenter {
        void getList();

        void changeBook(String bookId, String bookName);

        void delete(int position, String bookId, String password);

        void sort(ArrayList<IType> list);
    }
}
