package com.belravan.photofilters.presenter;

import android.support.v4.app.FragmentActivity;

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

/**
 * Presenter for the main screen. It loads banner entries from cached JSON and checks runtime
 * permissions before opening a feature.
 */
public class MainPresenter extends BasePresenter<MainConstract.View> implements MainConstract.Presenter{

    @Inject
    public MainPresenter(DataManager dm) {
        super(dm);
    }

    @Override
    public void getBannerData() {
        JsonData<List<BannerEntity>> jsonData = EntityUtils.getJsonEntity(downloadSerialQueue, mView.getContext(),
                Constants.JSON_PATH_BANNER, Constants.JSON_BANNER_URL, Constants.JSON_PATH_PARENT, "banner.json");
        mView.showBanner(jsonData.getData());
    }

    @Override
    public void requestPermissions(FragmentActivity activity, String[] PERMISSIONS, int type) {
        // RxPermissions emits one combined result, so granted is true only when every requested
        // permission is granted. Any denial shows the permission dialog.
        addRxBindingSubscribe(
                new RxPermissions(activity).request(PERMISSIONS)
                        .subscribe(granted -> {
                            if (!granted) {
                                mView.showPermissonDialog();
                            } else {
                                // The type codes are: 0 camera, 1 edit, 2 splice, 3 wallpaper, 4
                                // mine, 5 flare. Any other type does nothing, even when
                                // permissions are granted.
                                switch (type) {
                                    case 0:
                                        mView.openCamera();
                                        break;
                                    case 1:
                                        mView.readyGoEditPicture();
                                        break;
                                    case 2:
                                        mView.readyGoSplicePicture();
                                        break;
                                    case 3:
                                        mView.readyGoWallpaper();
                                        break;
                                    case 4:
                                        mView.readyGoMinePicture();
                                        break;
                                    case 5:
                                        mView.readyGoFlarePicture();
                                        break;
                                }
                            }
                        })
        );
    }
}
