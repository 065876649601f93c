package com.rallato.hibaby.ui.dynamic;

import com.rallato.hibaby.bean.DynamicObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.ResponsePageObject;
import com.rallato.hibaby.common.net.model.DynamicModel;
import com.rallato.hibaby.manager.UserManager;

import java.util.HashMap;

public class MyDynamicPresenter extends BasePresenter<MyDynamicActivity> implements MyDynamicContact.Presenter {
    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new DynamicModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> map = new HashMap<>();
        // Only the first model is stored, under the "dynamic" key that every request method looks
        // up. Extra arguments are ignored, and calling with none throws
        // ArrayIndexOutOfBoundsException.
        map.put("dynamic", iModels[0]);
        return map;
    }

    @Override
    public void getData(int page, int type) {
        // A type other than TYPE_CLASS or TYPE_MY sends no request and produces no callback.
        if (type == MyDynamicActivity.TYPE_CLASS) {
            getSchoolDynamic(page);
        } else if (type == MyDynamicActivity.TYPE_MY) {
            getMyDynamic(page);
        }
    }

    /**
     * Both feed requests pass the school id from UserManager; the class and personal feeds differ
     * only in which model method is called.
     */
    @Override
    public void getSchoolDynamic(int page) {
        ((DynamicModel) mModels.get("dynamic")).getSchoolDynamicList(page, UserManager.getInstance().getSchoolId(), new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                // The cast assumes the model emits a paged response of DynamicObject; any other
                // type fails here with ClassCastException.
                handleSchoolDynamicPage((Response<ResponsePageObject<DynamicObject>>) o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            public void handleSchoolDynamicPage(Response<ResponsePageObject<DynamicObject>> response) {
                // The base onNext runs before the code check, so it sees every response, including
                // failed ones.
                super.onNext(response);
                // A non-zero code produces no view callback, so the list and its refresh
                // indicators stay as they were.
                if (response.code == 0) {
                    getIView().onGetDataSuccess(response.data.list, response.data.hasNextPage);
                }
            }
        });
    }

    @Override
    public void getMyDynamic(int page) {
        ((DynamicModel) mModels.get("dynamic")).getMyDynamicList(page, UserManager.getInstance().getSchoolId(), new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                handleMyDynamicPage((Response<ResponsePageObject<DynamicObject>>) o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            public void handleMyDynamicPage(Response<ResponsePageObject<DynamicObject>> response) {
                super.onNext(response);
                // Same success path as the class feed: the page data goes straight to
                // onGetDataSuccess.
                if (response.code == 0) {
                    getIView().onGetDataSuccess(response.data.list, response.data.hasNextPage);
                }
            }
        });
    }

    /**
     * Deletes by newsId. The final position is passed back unchanged on success, and the view
     * removes that index.
     */
    @Override
    public void delete(final int position, DynamicObject item) {
        ((DynamicModel) mModels.get("dynamic")).delete(item.newsId, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                handleDeleteResult((Response<DynamicObject>) o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            public void handleDeleteResult(Response<DynamicObject> response) {
                super.onNext(response);
                // Only code 0 reports the deletion, so on failure the row stays in the list.
                if (response.code == 0) {
                    getIView().onDeleteSuccess(position);
                }
            }
        });
    }

    /**
     * Example: an item with countNum 3 and isLove false becomes 4 and true after a code-0 reply;
     * any other reply leaves it unchanged.
     */
    @Override
    public void like(final int position, final DynamicObject item) {
        ((DynamicModel) mModels.get("dynamic")).like(item.newsId, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                handleLikeResult((Response<DynamicObject>) o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            public void handleLikeResult(Response<DynamicObject> response) {
                super.onNext(response);
                if (response.code == 0) {
                    // Changes the same object the view's list holds before notifying, so the flag
                    // and count are already updated when the row redraws.
                    item.isLove = true;
                    item.countNum++;
                    getIView().onLikeSuccess(position, item);
                }
            }
        });
    }

    @Override
    public void unLike(final int position, final DynamicObject item) {
        ((DynamicModel) mModels.get("dynamic")).unlike(item.newsId, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                handleUnlikeResult((Response<DynamicObject>) o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            public void handleUnlikeResult(Response<DynamicObject> response) {
                super.onNext(response);
                if (response.code == 0) {
                    // Mirrors like: an item at count 4 that is liked drops to 3 and becomes
                    // unliked after a code-0 reply.
                    item.isLove = false;
                    item.countNum--;
                    getIView().onLikeSuccess(position, item);
                }
            }
        });
    }
}
