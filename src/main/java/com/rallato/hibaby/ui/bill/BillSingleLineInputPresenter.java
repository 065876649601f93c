/*
 * Sends book and bill-type add and edit requests to the BillModel stored under "bill", and reports
 * successes to the BillSingleLineInputActivity view. Each method gives the model an anonymous
 * BaseSubscriber. Its onNext casts the result to Response and passes it to the base onNext first.
 * It calls the matching view success method only when the code is 0. Any other code, completion or
 * error reaches only the BaseSubscriber handling.
 */
package com.rallato.hibaby.ui.bill;

import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.BillModel;
import com.rallato.hibaby.ui.bill.object.BillTypeObject;
import com.rallato.hibaby.ui.bill.object.BookObject;

import java.util.HashMap;

public class BillSingleLineInputPresenter extends BasePresenter<BillSingleLineInputActivity> implements BillSingleLineInputContact.Presenter {
    @Override
    public HashMap<String, IModel> getiModelMap() {
        // Each call makes a new BillModel bound to the view returned by getIView at that moment,
        // wrapped in a one-entry map.
        return loadModelMap(new BillModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        // Only the first model is kept, under "bill", the key every request method looks up and
        // casts to BillModel; an empty argument list throws ArrayIndexOutOfBoundsException and
        // extra models are ignored.
        HashMap<String, IModel> iModels1 = new HashMap<>();
        iModels1.put("bill", iModels[0]);
        return iModels1;
    }

    @Override
    public void addBook(int bookType, String bookName) {
        ((BillModel) mModels.get("bill")).addBook(bookType, bookName, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                onAddBookResponse((Response<BookObject>) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            // The base onNext sees the response before the code check, and the created BookObject
            // in response.data reaches the view only for code 0.
            public void onAddBookResponse(Response<BookObject> response) {
                super.onNext(response);
                if (response.code == 0) {
                    getIView().onAddBookSuccess(response.data);
                }
            }
        });
    }

    /**
     * Renames a book by id; updateBook also gets false and an empty string as its extra arguments,
     * and success sends no data to the view.
     */
    @Override
    public void editBook(String bookId, String bookName) {
        ((BillModel) mModels.get("bill")).updateBook(bookId, bookName, false, "", new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                onEditBookResponse((Response) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            public void onEditBookResponse(Response response) {
                super.onNext(response);
                if (response.code == 0) {
                    getIView().onUpdateBookSuccess();
                }
            }
        });
    }

    /**
     * The model's addBillType takes the name before the type id, the reverse of this method's
     * parameters; a code-0 response passes the created BillTypeObject to the view.
     */
    @Override
    public void addBillType(String studentId, int typeId, String name) {
        ((BillModel) mModels.get("bill")).addBillType(studentId, name, typeId, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                onAddBillTypeResponse((Response<BillTypeObject>) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            public void onAddBillTypeResponse(Response<BillTypeObject> o) {
                super.onNext(o);
                if (o.code == 0) {
                    getIView().onAddBillTypeSuccess(o.data);
                }
            }
        });
    }

    /**
     * Passes false and an empty string as updateBillType's extra arguments, as editBook does; only
     * code 0 triggers onUpdateBillTypeSuccess.
     */
    @Override
    public void editBillType(int id, String typeName) {
        ((BillModel) mModels.get("bill")).updateBillType(id, typeName, false, "", new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                onUpdateBillTypeResponse((Response) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            public void onUpdateBillTypeResponse(Response response) {
                super.onNext(response);
                if (response.code == 0) {
                    getIView().onUpdateBillTypeSuccess();
                }
            }
        });
    }
}
