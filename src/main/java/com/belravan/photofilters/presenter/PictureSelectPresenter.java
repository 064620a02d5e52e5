/*
 * Finds device pictures through ScanFileUtil.getAllPictureList, called with only a context, and
 * gives the grouped result to the PictureSelectContract view. The scan runs in an RxJava
 * Observable on the threads set by RxUtils.rxScheduler. The loading indicator is shown when the
 * subscription starts and hidden when it completes. pictureSort orders a list that the caller
 * owns, in place.
 */
package com.belravan.photofilters.presenter;

import android.annotation.SuppressLint;

import com.belravan.photofilters.base.BaseObserver;
import com.belravan.photofilters.base.presenter.BasePresenter;
import com.belravan.photofilters.bean.PictureEntity;
import com.belravan.photofilters.contract.PictureSelectContract;
import com.belravan.photofilters.module.DataManager;
import com.belravan.photofilters.utils.RxUtils;
import com.belravan.photofilters.utils.ScanFileUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import javax.inject.Inject;

public class PictureSelectPresenter extends BasePresenter<PictureSelectContract.View> implements  PictureSelectContract.Presenter{

    @Inject
    public PictureSelectPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @SuppressLint("CheckResult")
    @Override
    public void getAllPicture() {
        // The scan happens inside create, so it runs on the scheduler's thread rather than on the
        // caller's. The map is emitted once, then the stream completes.
        addSubscribe(Observable.create(emitter -> {
            Map<String, ArrayList<PictureEntity>> map = ScanFileUtil.getAllPictureList(mView.getContext());
            emitter.onNext(map);
            emitter.onComplete();
        })
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new BaseObserver<Object>(mView) {
                    @Override
                    public void onNext(Object data) {
                        super.onNext(data);
                        Map<String,ArrayList<PictureEntity>> map = (Map<String, ArrayList<PictureEntity>>) data;
                        // Unlike MinePicturePresenter, the whole map goes to the view, including
                        // an empty one.
                        mView.updateData(map);
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();
                        mView.showLoading(true);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mView.showLoading(false);
                    }
                }));

    }

    @Override
    public void pictureSort(ArrayList<PictureEntity> data, boolean isByDate) {
        // Same largest-first order as MinePicturePresenter.pictureSort. For example, parent
        // numbers 2, 8, 4 sort to 8, 4, 2 when isByDate is false.
        Collections.sort(data,(o1, o2) -> {
            if (isByDate) {
                if (o1.getDate() == o2.getDate()) {
                    return 0;
                } else if (o1.getDate() <= o2.getDate()) {
                    return 1;
                }
            } else {
                if (o1.getParentNum() == o2.getParentNum()) {
                    return 0;
                } else if (o1.getParentNum() <= o2.getParentNum()) {
                    return 1;
                }
            }
            return -1;
        });
    }
}
