package com.belravan.photofilters.contract;

import android.animation.AnimatorSet;
import android.graphics.Bitmap;

import com.belravan.photofilters.base.view.BaseView;
import com.belravan.photofilters.bean.PatternEntity;
import com.belravan.photofilters.bean.api.PatternBean;

/**
 * Splice screen contract. Its animation and saveBitmap methods match FilterContract.Presenter's
 * signatures, but they are declared separately, so editing one contract does not change the other.
 */
public class SpliceContract {
    public interface View extends BaseView {
        void setViewVisible(android.view.View view);
        void showPatternData(PatternEntity patternList);
        void setPatternBitmap(String url, PatternBean patternBean);
        void success(String saveFilePath);
    }
    public interface Presenter {
        void bottomInBottomOutAnimation(final AnimatorSet animatorSet, final android.view.View viewIn, final android.view.View viewOut);
        void pushPullAnimation(final AnimatorSet animatorSet,boolean magnifier, final android.view.View view, final android.view.View view2);
        void getPatternGroup();
        /**
         * Takes the same (url, PatternBean) pair that View.setPatternBitmap receives.
         */
        void getPatternRes(String url, PatternBean patternBean);
        void saveBitmap(Bitmap bitmap);
    }
}
