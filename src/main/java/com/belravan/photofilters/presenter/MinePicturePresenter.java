/*
 * Loads the user's own saved pictures for the MinePictureContract view and sorts picture lists.
 * getMinePicture scans Constants.SELF_PICTURE_PATH inside an RxJava Observable and routes it
 * through RxUtils.rxScheduler. The view then gets one list from the grouped result, with the
 * loading indicator turned on at start and off at completion. pictureSort reorders a list that the
 * caller owns, in place.
 */
package com.belravan.photofilters.presenter;

import com.belravan.photofilters.base.BaseObserver;
import com.belravan.photofilters.base.presenter.BasePresenter;
import com.belravan.photofilters.bean.PictureEntity;
import com.belravan.photofilters.contract.MinePictureContract;
import com.belravan.photofilters.module.DataManager;
import com.belravan.photofilters.utils.Constants;
import com.belravan.photofilters.utils.RxUtils;
import com.belravan.photofilters.utils.ScanFileUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import javax.inject.Inject;

public class MinePicturePresenter extends BasePresenter<MinePictureContract.View> implements MinePictureContract.Presenter {

    @Inject
    public MinePicturePresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void getMinePicture() {
        // The scan runs inside Observable.create, so the thread it runs on is set by the
        // rxScheduler transformer. It emits the whole grouped map once and then completes.
        addSubscribe(Observable.create(emitter -> {
            Map<String, ArrayList<PictureEntity>> map = ScanFileUtil.getAllPictureList(mView.getContext(), Constants.SELF_PICTURE_PATH);
            emitter.onNext(map);
            emitter.onComplete();
        })
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new BaseObserver<Object>(mView) {
                    @Override
                    public void onNext(Object data) {
                        super.onNext(data);
                        Map<String,ArrayList<PictureEntity>> map = (Map<String, ArrayList<PictureEntity>>) data;
                        Object[] keys = map.keySet().toArray();
                        // If the scan finds nothing, the current list is left as it is. Otherwise
                        // only the group under the last key in the map's iteration order is shown;
                        // for example, keys [a, b] show map.get(b).
                        if (keys.length == 0) return;
                        mView.reFreshList(map.get(keys[keys.length-1]));
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();
                        // This is matched by showLoading(false) in onComplete, which runs after
                        // the single onNext.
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
        // Sorts in place with the largest value first. Equal values return 0, o1 below o2 returns
        // 1 so o1 moves after o2, and any other case returns -1. For example, dates 5, 9, 7 become
        // 9, 7, 5. When isByDate is false, getParentNum is compared the same way.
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
