package com.rallato.hibaby.common.mvp;

import java.util.HashMap;

/**
 * Base presenter: holds its view and the models that the subclass names; detaching drops the
 * models' request subscriptions and the view.
 */
public abstract class BasePresenter<V extends IView> implements IPresenter<V> {
    public HashMap<String, IModel> mModels;
    protected V mView;

    @Override
    public void attachView(V view) {
        this.mView = view;
        // The subclass builds its models from getIView(), so the view is set first.
        mModels = getiModelMap();
    }

    @Override
    public V getIView() {
        return mView;
    }

    @Override
    public void detachView() {
        if (mModels != null) {
            for (IModel model : mModels.values()) {
                if (model != null) {
                    model.onStop();
                }
            }
            mModels.clear();
        }
        mView = null;
    }

    public abstract HashMap<String, IModel> getiModelMap();

    public abstract HashMap<String, IModel> loadModelMap(IModel... models);
}
