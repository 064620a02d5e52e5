package com.belravan.photofilters.contract;

import android.app.WallpaperManager;

import com.belravan.photofilters.base.view.BaseView;

public class WallpaperPagerContract {
    public interface View extends BaseView {
        void setWallpaperResult();
        void saveResult(String url, boolean isImport);
    }
    public interface Presenter {
        /**
         * saveFile takes the same isImport flag that View.saveResult reports with.
         */
        void saveFile(String url, String wallNetUrl, String wallName, boolean isImport);
        /**
         * The caller supplies the WallpaperManager; the presenter does not look it up.
         */
        void setWallpaper(String wallpaperUrl, WallpaperManager manager);
    }
}
