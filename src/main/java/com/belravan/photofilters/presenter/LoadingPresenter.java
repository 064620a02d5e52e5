/*
 * Holds the splash screen for three seconds, then tells the view to go to the main screen. A
 * single empty string is delayed, passed through RxUtils.rxScheduler, and observed by a
 * BaseObserver registered with addSubscribe.
 */
package com.belravan.photofilters.presenter;

import com.belravan.photofilters.base.BaseObserver;
import com.belravan.photofilters.base.presenter.BasePresenter;
import com.belravan.photofilters.contract.LoadingContract;
import com.belravan.photofilters.module.DataManager;
import com.belravan.photofilters.utils.RxUtils;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class LoadingPresenter extends BasePresenter<LoadingContract.View> implements LoadingContract.Presenter{

    @Inject
    public LoadingPresenter(DataManager dm) {
        super(dm);
    }

    @Override
    public void setGoMainTime() {
        addSubscribe(
                Observable.just("")
                        .delay(3, TimeUnit.SECONDS)
                        .compose(RxUtils.rxScheduler())
                        .subscribeWith(
                                new BaseObserver<String>(mView) {
                                    @Override
                                    public void onNext(String string) {
                                        super.onNext(string);
                                        mView.goMain();
                                    }
                                    // Overriding onError without calling super still sends the
                                    // user on to the main screen when the timer stream fails, and
                                    // BaseObserver's error handling is skipped.
                                    @Override
                                    public void onError(Throwable e) {
                                        mView.goMain();
                                    }
                                }
                        )
        );
    }
}
