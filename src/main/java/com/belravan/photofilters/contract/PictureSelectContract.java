/*
 * Lets the presenter load all pictures and sort a list by the desc flag. The view gets pictures
 * grouped in a map keyed by string, a refreshed flat list, and popup and loading toggles.
 */
package com.belravan.photofilters.contract;

import com.belravan.photofilters.base.view.BaseView;
import com.belravan.photofilters.bean.PictureEntity;

import java.util.ArrayList;
import java.util.Map;

public class PictureSelectContract {
    public interface View extends BaseView {
        void updateData(Map<String, ArrayList<PictureEntity>> pictureMap);
        void showPopup(boolean show);
        void reFreshList(ArrayList<PictureEntity> fileList);
        void showLoading(boolean show);
    }
    public interface Presenter {
        void getAllPicture();
        void pictureSort(ArrayList<PictureEntity> fileList,boolean desc);
    }
}
