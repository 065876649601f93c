package com.rallato.hibaby.ui.bill;

import com.rallato.hibaby.ui.bill.object.BillTypeObject;
import com.rallato.hibaby.ui.bill.object.BookObject;

/**
 * Callback contract for the single-line input screen, one success callback for each mode.
 */
public class BillSingleLineInputContact {

    public interface View {

        /**
         * Receives the created book, which the screen returns to its caller.
         */
        void onAddBookSuccess(BookObject book);

        /**
         * Carries no data; the screen uses its own book and the entered name.
         */
        void onUpdateBookSuccess();

        void onAddBillTypeSuccess(BillTypeObject billTypeObject);

        /**
         * Carries no data; the screen builds the result from the edited id and the input.
         */
        void onUpdateBillTypeSuccess();

    }

    /**
     * One request per mode. content is always trimmed and not empty.
     */
    public interface Presenter {

        /**
         * 添加账本
         *
         * @param bookType 账本类型
         * @param content  账本名字
         */
        void addBook(int bookType, String content);

        /**
         * 编辑账本
         *
         * @param bookId
         * @param content 账本名字
         */
        void editBook(String bookId, String content);

        /**
         * 添加账单类型
         *
         * @param bookId   账本Id
         * @param billType 账单类型
         * @param content  账单类型名字
         */
        void addBillType(String bookId, int billType, String content);

        /**
         * 编辑账单类型
         *
         * @param billTypeId 账单类型Id
         * @param content    账单类型名字
         */
        void editBillType(int billTypeId, String content);
    }
}
