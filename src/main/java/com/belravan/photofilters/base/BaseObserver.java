/*
 * RxJava observer for presenter calls that, when built with isRefresh true, shows the view's
 * loading dialog on subscribe and hides it on completion or on error, also toasting the error
 * message.
 */
package com.belravan.photofilters.base;

import com.belravan.photofilters.base.view.BaseView;

import io.reactivex.observers.ResourceObserver;

public class BaseObserver<T> extends ResourceObserver<T> {


    private BaseView mView;

    /**
     * The one-argument constructor leaves this false, so that observer never touches the UI.
     */
    private boolean isRefresh = false;

    protected BaseObserver(BaseView view){
        this.mView = view;
    }

    protected BaseObserver(BaseView view, boolean isRefresh){
        this.mView = view;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    protected void onStart() {
        if (mView != null&&isRefresh) {
            mView.showLoadingDialog();
        }
        super.onStart();
    }

    @Override
    public void onError(Throwable e) {
        if (mView != null&&isRefresh) {
            mView.hideLoadingDialog();
            mView.showToast(e.getMessage());
        }
    }

    @Override
    public void onComplete() {

        if (mView != null&&isRefresh) {
            mView.hideLoadingDialog();
        }

    }
}
