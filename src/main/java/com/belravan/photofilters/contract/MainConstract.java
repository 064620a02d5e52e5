package com.belravan.photofilters.contract;

import android.support.v4.app.FragmentActivity;

import com.belravan.photofilters.base.view.BaseView;
import com.belravan.photofilters.bean.BannerEntity;

import java.util.List;

/**
 * Main screen contract; every navigation step is a separate no-argument View method.
 */
public class MainConstract {
    public interface View extends BaseView {
        void showBanner(List<BannerEntity> bannerList);
        void readyGoMinePicture();
        void readyGoEditPicture();
        void readyGoFlarePicture();
        void readyGoSplicePicture();
        void readyGoWallpaper();
        void openCamera();
        void showPermissonDialog();
    }
    public interface Presenter {
        void getBannerData();
        /**
         * It takes a FragmentActivity rather than a Context, so callers must own an activity;
         * goType says what opens once the permissions are granted.
         */
        void requestPermissions(FragmentActivity activity, String[] permissions, int goType);
    }
}
