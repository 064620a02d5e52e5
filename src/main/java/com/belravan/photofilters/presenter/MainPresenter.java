/*
 * Serves the home screen: it loads banner entries through EntityUtils and shows them, and it gates
 * each home action behind a runtime permission request. Once RxPermissions reports the result, a
 * denial opens the permission dialog and a grant routes to the view method for the requested
 * GoType. The permission subscription is registered through addRxBindingSubscribe.
 */
package com.belravan.photofilters.presenter;

import android.support.v4.app.FragmentActivity;

import com.belravan.photofilters.activity.MainActivity.GoType;
import com.belravan.photofilters.base.presenter.BasePresenter;
import com.belravan.photofilters.bean.BannerEntity;
import com.belravan.photofilters.bean.api.JsonData;
import com.belravan.photofilters.contract.MainConstract;
import com.belravan.photofilters.module.DataManager;
import com.belravan.photofilters.utils.Constants;
import com.belravan.photofilters.utils.EntityUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

import javax.inject.Inject;

public class MainPresenter extends BasePresenter<MainConstract.View> implements MainConstract.Presenter{

    @Inject
    public MainPresenter(DataManager dm) {
        super(dm);
    }

    @Override
    public void getBannerData() {
        // The banner list goes to the view exactly as EntityUtils returns it, with no filtering or
        // reordering.
        JsonData<List<BannerEntity>> jsonData = EntityUtils.getJsonEntity(downloadSerialQueue, mView.getContext(),
                Constants.JSON_PATH_BANNER, Constants.JSON_BANNER_URL, Constants.JSON_PATH_PARENT, Constants.BANNER_JSON_NAME);
        mView.showBanner(jsonData.getData());
    }

    @Override
    public void requestPermissions(FragmentActivity activity, String[] permissions, int goType) {
        // RxPermissions.request emits one boolean that is true only when every permission in the
        // array is granted, so a single denial takes the dialog branch.
        addRxBindingSubscribe(
                new RxPermissions(activity).request(permissions)
                        .subscribe(granted -> {
                            if (!granted) {
                                mView.showPermissonDialog();
                            } else {
                                // Any other type does nothing, even when permissions are granted.
                                switch (goType) {
                                    case GoType.CAMERA:
                                        mView.openCamera();
                                        break;
                                    case GoType.EDIT:
                                        mView.readyGoEditPicture();
                                        break;
                                    case GoType.SPLICE:
                                        mView.readyGoSplicePicture();
                                        break;
                                    case GoType.WALLPAPER:
                                        mView.readyGoWallpaper();
                                        break;
                                    case GoType.MINEPICTURE:
                                        mView.readyGoMinePicture();
                                        break;
                                    case GoType.FLARE:
                                        mView.readyGoFlarePicture();
                                        break;
                                }
                            }
                        })
        );
    }
}
