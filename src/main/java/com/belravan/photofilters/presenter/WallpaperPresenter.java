/*
 * Loads featured and magazine wallpaper data through EntityUtils and passes it straight to the
 * WallpaperContract view. Both getters call EntityUtils synchronously on the caller's thread, each
 * with the shared downloadSerialQueue, a local json path, a URL, a parent folder and a file name.
 * The featured call gives a single-bean JsonData and the magazine call gives a list. Each result
 * reaches the view as soon as its call returns.
 */
package com.belravan.photofilters.presenter;

import com.belravan.photofilters.base.presenter.BasePresenter;
import com.belravan.photofilters.bean.WallpaperBean;
import com.belravan.photofilters.bean.api.JsonData;
import com.belravan.photofilters.contract.WallpaperContract;
import com.belravan.photofilters.module.DataManager;
import com.belravan.photofilters.utils.Constants;
import com.belravan.photofilters.utils.EntityUtils;

import java.util.List;

import javax.inject.Inject;

public class WallpaperPresenter extends BasePresenter<WallpaperContract.View> implements WallpaperContract.Presenter {

    @Inject
    public WallpaperPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void getFeatured() {
        JsonData<WallpaperBean> jsonData = EntityUtils.getFeaturedWallpeper(downloadSerialQueue,mView.getContext(), Constants.JSON_PATH_FEATURED, Constants.JSON_FEATURED_URL, Constants.JSON_PATH_PARENT, Constants.FEATURED_JSON_NAME);
        mView.showFeatured(jsonData.getData());
    }

    @Override
    public void getMagazine() {
        JsonData<List<WallpaperBean>> jsonData = EntityUtils.getMagazineWallpeper(downloadSerialQueue,mView.getContext(), Constants.JSON_PATH_MAGAZINE, Constants.JSON_MAGAZINE_URL, Constants.JSON_PATH_PARENT, Constants.MAGAZINE_JSON_NAME);
        mView.showMagazine(jsonData.getData());
    }


}
