/*
 * Declares what the filter screen's view and presenter ask of each other. The presenter animates
 * panels, loads filter and effect lists, builds filter configs from a FilterBean or from an
 * AdjustBean with a type and progress, and saves a bitmap. The view receives lists, config strings
 * and intensities, and gets the saved file path through success.
 */
package com.belravan.photofilters.contract;

import android.animation.AnimatorSet;
import android.graphics.Bitmap;

import com.belravan.photofilters.base.view.BaseView;
import com.belravan.photofilters.bean.ColorEntity;
import com.belravan.photofilters.bean.api.AdjustBean;
import com.belravan.photofilters.bean.api.FilterBean;

import java.util.ArrayList;
import java.util.List;

import org.wysaid.view.ImageGLSurfaceView;

public class FilterContract {
    public interface View extends BaseView {
        void setViewVisible(android.view.View view);
        void setEffectList(List<ColorEntity> effectList);
        void setFilterIntensity(float intensity);
        void setFilterConfig(String config);
        /**
         * needSetIntensity is a varargs flag, so callers may leave it out and the implementation
         * then sees an empty array.
         */
        void setIntensityForIndex(float intensity, int index, boolean... needSetIntensity);
        void showFilterList(ArrayList<FilterBean> filterBeanList);
        void success(String saveFilePath);
    }
    public interface Presenter {
        void bottomInBottomOutAnimation(final AnimatorSet animatorSet, final android.view.View viewIn, final android.view.View viewOut);
        void pushPullAnimation(final AnimatorSet animatorSet,boolean isPush, final android.view.View viewIn, final android.view.View viewOut);
        void bottomInOutAnimation(android.view.View v, boolean in);
        void saveBitmap(Bitmap bitmap);
        void getFilterList();
        void getEffectList();
        void getfilterConfig(FilterBean item);
        /**
         * This takes the ImageGLSurfaceView itself, so the caller must still hold a live view when
         * it calls.
         */
        void resetConfig(AdjustBean  adjustItem,ImageGLSurfaceView mImageGLSurfaceView);
        void getAdjustConfig(AdjustBean  adjustItem, int type,int progress);


    }
}
