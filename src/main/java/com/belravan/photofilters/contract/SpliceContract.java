/*
 * Lets the presenter run panel animations, load pattern groups and a single pattern's resource,
 * and save a bitmap. The view shows the pattern group data, draws a chosen pattern from a file
 * path and gets the saved file path through success.
 */
package com.belravan.photofilters.contract;

import android.animation.AnimatorSet;
import android.graphics.Bitmap;

import com.belravan.photofilters.base.view.BaseView;
import com.belravan.photofilters.bean.PatternEntity;
import com.belravan.photofilters.bean.api.PatternBean;

public class SpliceContract {
    public interface View extends BaseView {
        void setViewVisible(android.view.View view);
        void showPatternData(PatternEntity patternEntity);
        void setPatternBitmap(String bitmapPath, PatternBean patternBean);
        void success(String saveFilePath);
    }
    public interface Presenter {
        /**
         * isPush chooses which way the two views move, and the AnimatorSet is passed in, so the
         * caller owns it and can cancel or reuse it.
         */
        void bottomInBottomOutAnimation(final AnimatorSet animatorSet, final android.view.View viewIn, final android.view.View viewOut);
        void pushPullAnimation(final AnimatorSet animatorSet,boolean isPush, final android.view.View viewIn, final android.view.View viewOut);
        void getPatternGroup();
        /**
         * Takes the group's path and the pattern; View.setPatternBitmap then receives the pattern
         * picture's path with the same PatternBean.
         */
        void getPatternRes(String groupPath, PatternBean patternBean);
        /**
         * The view learns the outcome only through success, which carries the saved file's path.
         */
        void saveBitmap(Bitmap bitmap);
    }
}
