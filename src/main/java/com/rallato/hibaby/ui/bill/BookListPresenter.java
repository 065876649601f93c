/*
 * Presenter for the book list. Each action calls one BillModel request with a BaseSubscriber bound
 * to the view, and reports back only when the response code is 0. sort sends only book rows,
 * numbered in list order. It skips the request and reports success at once when there are no
 * books.
 */
package com.rallato.hibaby.ui.bill;

import com.rallato.hibaby.common.adapter.IType;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.BillModel;
import com.rallato.hibaby.manager.UserManager;
import com.rallato.hibaby.ui.bill.object.BookObject;
import com.rallato.hibaby.ui.bill.object.BookTotalObject;

import java.util.ArrayList;
import java.util.HashMap;

public class BookListPresenter extends BasePresenter<BookListActivity> implements BookListContact.Presenter {
    @Override
    public HashMap<String, IModel> getiModelMap() {
        // The model map always holds a single BillModel under the key "bill", which every action
        // looks up.
        return loadModelMap(new BillModel(getIView()));
    }


    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> modelMap = new HashMap<>();
        // Only the first model is used; this requires at least one argument.
        modelMap.put("bill", iModels[0]);
        return modelMap;
    }
    
    
    @Override
    public void getList() {
        ((BillModel) mModels.get("bill")).getBookList(new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                onGetListResult((Response<BookTotalObject>) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            public void onGetListResult(Response<BookTotalObject> result) {
                // Passes the response to the base subscriber first; the view is told of success
                // only when code is 0.
                super.onNext(result);

                if (result.code == 0) {
                    BookListPresenter.this.getIView().onGetListSuccess(result.data);
                }
            }
        });
    }

    @Override
    public void changeBook(final String bookId, final String bookName) {
        ((BillModel) mModels.get("bill")).changeBook(bookId, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                onChangeBookResult((Response<BookObject>) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            public void onChangeBookResult(Response<BookObject> result) {
                super.onNext(result);

                if (result.code == 0) {
                    BookListPresenter.this.getIView().onChangeBookSuccess(bookId, bookName);
                }
            }
        });
    }

    @Override
    public void delete(int position, final String bookId, String password) {
        ((BillModel) mModels.get("bill")).updateBook(bookId, "", true, password, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                onDeleteResult((Response) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            public void onDeleteResult(Response result) {
                super.onNext(result);

                if (result.code == 0) {
                    // Reports whether the deleted id equals the current book id, so the view can
                    // clear the current selection.
                    BookListPresenter.this.getIView().onDeleteSuccess(bookId.equals(UserManager.getInstance().getBookId()));
                }
            }
        });
    }

    @Override
    public void sort(ArrayList<IType> list) {
        // Collects book rows (type 1) in their on-screen order, skipping the add rows.
        ArrayList<BookObject> newList = new ArrayList<>();

        if (list != null) {
            for (IType type : list) {
                if (type.getType() == 1) {
                    BookObject object = (BookObject) type;
                    // bookOrder counts from 1 and is written onto the same objects held in the
                    // list. For example, [A, addRow, B] gives A = 1 and B = 2.
                    object.bookOrder = newList.size() + 1;
                    
                    newList.add(object);
                }
            }
        }

        // With no books there is nothing to save, so the view leaves edit mode without a request.
        if (newList.isEmpty()) {
            getIView().onSortSuccess();
        } else {
            ((BillModel) mModels.get("bill")).orderBook(newList, new BaseSubscriber(getIView()) {
                @Override
                public void onNext(Object o) {
                    onSortResult((Response) o);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                public void onSortResult(Response result) {
                    super.onNext(result);

                    if (result.code == 0) {
                        BookListPresenter.this.getIView().onSortSuccess();
                    }
                }
            });
        }
    }
}
