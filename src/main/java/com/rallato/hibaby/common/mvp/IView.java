package com.rallato.hibaby.common.mvp;

/**
 * IView
 */
public interface IView {
}
