/*
 * Contract between a presenter and its view: attach, detach, and register disposables so their
 * subscriptions end together.
 */
package com.belravan.photofilters.base.presenter;

import com.belravan.photofilters.base.view.BaseView;

import io.reactivex.disposables.Disposable;

public interface AbstractPresenter<T extends BaseView> {

    /**
     * 绑定View
     *
     * @param view View
     */
    void attachView(T view);

    /**
     * 解绑View
     */
    void detachView();

    void addRxBindingSubscribe(Disposable disposable);

}
