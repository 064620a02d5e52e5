/*
 * Lets the presenter fetch magazine wallpapers as a list and a single featured wallpaper, each
 * handed to its own view method.
 */
package com.belravan.photofilters.contract;

import com.belravan.photofilters.base.view.BaseView;
import com.belravan.photofilters.bean.WallpaperBean;

import java.util.List;

public class WallpaperContract {
    public interface View extends BaseView {
        void showMagazine(List<WallpaperBean> wallpaperList);
        void showFeatured(WallpaperBean wallpaperBean);
    }
    public interface Presenter {
        void getMagazine();
        void getFeatured();
    }
}
