/*
 * Base presenter holding the data manager, the attached view, a lazily made set of Rx
 * subscriptions and a serial download queue. detachView drops the view, disposes every
 * subscription and pauses the queue, so screens call it when they are destroyed.
 */
package com.belravan.photofilters.base.presenter;

import com.belravan.photofilters.base.view.BaseView;
import com.belravan.photofilters.module.DataManager;
import com.liulishuo.okdownload.DownloadSerialQueue;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public class BasePresenter<V extends BaseView> implements AbstractPresenter<V> {

    protected DataManager mDataManager;
    protected V mView;
    private WeakReference<V> mWeak;
    private CompositeDisposable compositeDisposable;
    protected DownloadSerialQueue downloadSerialQueue;

    public BasePresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
        downloadSerialQueue = new DownloadSerialQueue();
    }

    @Override
    public void attachView(V view) {
        mWeak = new WeakReference<>(view);
        mView = mWeak.get();
    }

    @Override
    public void detachView() {
        mView = null;
        if (mWeak != null) {
            mWeak.clear();
        }
        if (downloadSerialQueue != null) {
            downloadSerialQueue.pause();
        }
        if (null != compositeDisposable) {
            // clear disposes every added subscription but keeps the composite usable, so
            // addSubscribe still works if a view is attached again.
            compositeDisposable.clear();
        }
        if (null != downloadSerialQueue) {
            // The listener is removed before pausing, so queue callbacks no longer reach a screen
            // that is going away.
            downloadSerialQueue.setListener(null);
            downloadSerialQueue.pause();
        }
    }

    @Override
    public void addRxBindingSubscribe(Disposable disposable) {
        addSubscribe(disposable);
    }

    public void addSubscribe(Disposable disposable) {
        // Created on first use, so a presenter that never subscribes allocates none.
        if (null == compositeDisposable) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    public DataManager getDataManager() {
        return mDataManager;
    }

}
