/*
 * Contract for a presenter that attaches to, exposes, then detaches from one view.
 */
package com.rallato.hibaby.common.mvp;

/**
 * IPresenter
 */
public interface IPresenter<V extends IView> {

    void attachView(V view);

    IView getIView();

    void detachView();

}
