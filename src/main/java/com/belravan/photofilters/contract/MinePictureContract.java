/*
 * Lets the presenter load and sort PictureEntity lists, newest or oldest first through desc, while
 * the view refreshes its list and toggles a loading indicator.
 */
package com.belravan.photofilters.contract;

import com.belravan.photofilters.base.view.BaseView;
import com.belravan.photofilters.bean.PictureEntity;

import java.util.ArrayList;

public class MinePictureContract {
    public interface View extends BaseView {
        void reFreshList(ArrayList<PictureEntity> fileList);
        void showLoading(boolean show);
    }
    public interface Presenter {
        void getMinePicture();
        void pictureSort(ArrayList<PictureEntity> fileList, boolean desc);
    }
}
