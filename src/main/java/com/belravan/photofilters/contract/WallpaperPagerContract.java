/*
 * Lets the presenter download a file into a folder and set a wallpaper from a URL through a
 * WallpaperManager. The view is told when the wallpaper is set and where a save landed.
 */
package com.belravan.photofilters.contract;

import android.app.WallpaperManager;

import com.belravan.photofilters.base.view.BaseView;

public class WallpaperPagerContract {
    public interface View extends BaseView {
        void setWallpaperResult();
        void saveResult(String filePath, boolean isWallpaper);
    }
    public interface Presenter {
        /**
         * saveFile takes the same isWallpaper flag that View.saveResult reports with.
         */
        void saveFile(String url, String parentPath, String fileName, boolean isWallpaper);
        /**
         * The caller supplies the WallpaperManager, so the presenter needs no Context of its own
         * to get one.
         */
        void setWallpaper(String wallpaperUrl, WallpaperManager manager);
    }
}
