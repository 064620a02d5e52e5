/*
 * Gives one reusable transformer that any Observable chain can apply through compose().
 */
package com.belravan.photofilters.utils;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtils {

    /**
     * Runs the work on the io scheduler and delivers its results on the main thread.
     */
    public static <T> ObservableTransformer<T, T> rxScheduler() {
        // subscribeOn picks where the source runs and observeOn where items are delivered, so
        // operators after compose run on the main thread.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
