/*
 * Drives the photo filter editor screen: it loads the filter and effect catalogs and hands
 * flattened lists to the view, makes sure a filter's LUT file is on disk before building a CGE
 * filter string, and maps slider positions for eight adjustment slots onto intensities, either
 * through the view or straight on the GL image handler. Every LUT download goes through the serial
 * download queue, and each new request first detaches the queue's previous listener. Panel
 * animations run for 200 ms and switch visibility through the view. Bitmap saving runs off the
 * main thread and reports the saved path back on it.
 */
package com.belravan.photofilters.presenter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.belravan.photofilters.R;
import com.belravan.photofilters.activity.FilterActivity.AdjustType;
import com.belravan.photofilters.base.BaseObserver;
import com.belravan.photofilters.base.presenter.BasePresenter;
import com.belravan.photofilters.bean.ColorEntity;
import com.belravan.photofilters.bean.FilterEntity;
import com.belravan.photofilters.bean.api.AdjustBean;
import com.belravan.photofilters.bean.api.FilterBean;
import com.belravan.photofilters.bean.api.JsonData;
import com.belravan.photofilters.contract.FilterContract;
import com.belravan.photofilters.listener.DownloadListener;
import com.belravan.photofilters.listener.MAnimatorListener;
import com.belravan.photofilters.module.DataManager;
import com.belravan.photofilters.utils.Constants;
import com.belravan.photofilters.utils.EntityUtils;
import com.belravan.photofilters.utils.FileUtils;
import com.liulishuo.okdownload.DownloadTask;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.wysaid.nativePort.CGEImageHandler;
import org.wysaid.view.ImageGLSurfaceView;

public class FilterPresenter extends BasePresenter<FilterContract.View> implements FilterContract.Presenter {

    @Inject
    public FilterPresenter(DataManager dm) {
        super(dm);
    }


    @Override
    public void getFilterList() {
        // The catalog arrives as a header bean plus groups. The header goes first, then every bean
        // of every group in order, each stamped with its group's name, color and paid flag so the
        // flat list can be shown without the group objects.
        JsonData<FilterEntity> jsonData = EntityUtils.getFilterEntity(downloadSerialQueue, mView.getContext(),
                Constants.JSON_PATH_FILTER, Constants.JSON_FILTER_URL, Constants.JSON_PATH_PARENT, Constants.FILTER_JSON_NAME);
        ArrayList<FilterBean> mList = new ArrayList<>();
        mList.add(jsonData.getData().getHeader());
        for (FilterEntity.FiltersBean filtersBean : jsonData.getData().getFilters()) {
            for (FilterBean bean : filtersBean.getList()) {
                bean.setParentName(filtersBean.getName());
                bean.setColor(filtersBean.getColor());
                bean.setIsPaid(filtersBean.isPaid());
                mList.add(bean);
            }
        }
        mView.showFilterList(mList);
    }

    @Override
    public void getfilterConfig(final FilterBean filterBean) {
        // Detaching the previous listener and closing any open dialog first keeps an earlier
        // request from driving this one's dialog or config; a new listener is set below only when
        // a download is needed.
        downloadSerialQueue.setListener(null);
        mView.hideLoadingDialog();
        // The no-overlay config string in requestConfig uses the same parent/name/LUT_NAME tail.
        final String savePath = Constants.FILTER_PATH + File.separator + filterBean.getParentName() + File.separator + filterBean.getName();
        if (!FileUtils.fileExists(savePath + File.separator + Constants.LUT_NAME)) {
            mView.showLoadingDialog();
            // Callbacks are posted to the UI thread so the listener can touch the view directly,
            // setPassIfAlreadyCompleted(false) makes the task download again instead of reporting
            // an earlier completion, and progress is reported at most every 20 ms.
            DownloadTask task = new DownloadTask.Builder(String.format(Constants.FILTER_LUT_URL_FORMAT, filterBean.getParentName(), filterBean.getName()),
                    savePath, Constants.LUT_NAME).setAutoCallbackToUIThread(true).setPassIfAlreadyCompleted(false)
                    .setMinIntervalMillisCallbackProcess(20).build();
            downloadSerialQueue.setListener(new DownloadListener(new DownloadListener.ProgressListener() {
                @Override
                public void progress(int percent, String text) {
                }

                @Override
                public void progressFinish(File savpath) {
                    // Only this filter's own LUT answers it; an earlier task that the queue still
                    // ran reports here too.
                    if (!task.getFile().equals(savpath)) return;
                    mView.hideLoadingDialog();
                    requestConfig(filterBean);
                }

                @Override
                public void progressError() {
                    // On failure the dialog closes and no config is applied.
                    mView.showToast(mView.getContext().getString(R.string.network_bad));
                    mView.hideLoadingDialog();
                }
            }));
            // The listener is set before enqueueing so this task's callbacks reach it.
            downloadSerialQueue.enqueue(task);
        } else {
            // A LUT already on disk skips the network and the dialog entirely.
            requestConfig(filterBean);
        }
    }

    @Override
    public void getEffectList() {
        JsonData<List<ColorEntity>> jsonData = EntityUtils.getEffectEntity(downloadSerialQueue, mView.getContext(),
                Constants.JSON_PATH_EFFECT, Constants.JSON_EFFECT_URL, Constants.JSON_PATH_PARENT, Constants.EFFECT_JSON_NAME);
        // A ColorEntity built with true is put at index 0, ahead of every loaded effect, before
        // the list reaches the view.
        jsonData.getData().add(0, new ColorEntity(true));
        mView.setEffectList(jsonData.getData());
    }

    @Override
    public void bottomInOutAnimation(View view, boolean inAnim) {
        // Nothing happens when the view already sits in the requested state: VISIBLE for an
        // in-animation, INVISIBLE for an out-animation. A GONE view passes both checks, so it
        // animates either way.
        if (view.getVisibility() == View.VISIBLE && inAnim) {
            return;
        }
        if (view.getVisibility() == View.INVISIBLE && !inAnim) {
            return;
        }
        ObjectAnimator animator = null;
        if (inAnim) {
            // In slides up from one full height below to 0. Out starts from the current
            // translation, so an interrupted slide carries on from where it is, and ends one
            // height down.
            animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.getHeight(), 0);
        } else {
            animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.getTranslationY(), view.getHeight());
        }
        animator.setDuration(200L);
        animator.start();
        // The in case makes the view visible at once so the slide is seen; the out case instead
        // attaches an MAnimatorListener for the view after start.
        if (inAnim) {
            mView.setViewVisible(view);
        } else {
            animator.addListener(new MAnimatorListener(view));
        }
    }

    @Override
    public void pushPullAnimation(AnimatorSet animatorSet, boolean pushAnim, View inView, View outView) {
        // Skipped when inView is already visible, so repeated taps do not restart the transition.
        if (inView.getVisibility() == View.VISIBLE) {
            return;
        }
        AnimatorSet animator = new AnimatorSet();
        ObjectAnimator anim1, anim2;
        // Push brings inView back from its current offset to 0 while outView slides down by its
        // height. Pull raises inView from one height below while outView slides up by its own
        // height, so a 300 px panel goes from 0 to -300.
        if (pushAnim) {
            anim1 = ObjectAnimator.ofFloat(inView, View.TRANSLATION_Y, inView.getTranslationY(), 0);
            anim2 = ObjectAnimator.ofFloat(outView, View.TRANSLATION_Y, outView.getTranslationY(), outView.getHeight());
        } else {
            anim1 = ObjectAnimator.ofFloat(inView, View.TRANSLATION_Y, inView.getHeight(), 0);
            anim2 = ObjectAnimator.ofFloat(outView, View.TRANSLATION_Y, 0, -outView.getHeight());
        }
        animator.play(anim1).with(anim2);
        animator.setDuration(200L);
        animator.start();
        // inView is shown as the animation starts; outView gets the MAnimatorListener attached
        // after start.
        mView.setViewVisible(inView);
        animator.addListener(new MAnimatorListener(outView));
    }

    @Override
    public void bottomInBottomOutAnimation(AnimatorSet animatorSet, View inView, View outView) {
        // Same guard as pushPullAnimation; here inView rises from below while outView sinks by its
        // own height, both over 200 ms.
        if (inView.getVisibility() == View.VISIBLE) {
            return;
        }
        AnimatorSet animator = new AnimatorSet();
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(inView, View.TRANSLATION_Y, inView.getHeight(), 0);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(outView, View.TRANSLATION_Y, 0, outView.getHeight());
        animator.play(anim1).with(anim2);
        animator.setDuration(200L);
        animator.start();
        mView.setViewVisible(inView);
        animator.addListener(new MAnimatorListener(outView));
    }

    public void visibleScaleAnimation(AnimatorSet animatorSet, View inView) {
        if (inView.getVisibility() == View.VISIBLE) {
            return;
        }

        AnimatorSet animator = new AnimatorSet();
        // The view fades in from alpha 0 while shrinking from about 1.11 times its size to normal
        // on both axes, with all three animators running together.
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(inView, View.SCALE_X, 1.1111112f, 1f);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(inView, View.SCALE_Y, 1.1111112f, 1f);
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(inView, View.ALPHA, 0f, 1f);
        animator.play(anim1).with(anim2).with(anim3);
        animator.setDuration(200L);
        animator.start();
        mView.setViewVisible(inView);
    }

    @Override
    public void saveBitmap(Bitmap bitmap) {
        // FileUtils.saveBitmap runs on an io thread and yields the saved file path; the result
        // switches to the main thread before the toast and the success callback touch the view.
        // The subscription is registered through addSubscribe.
        addSubscribe(Observable.just(bitmap)
                .subscribeOn(Schedulers.io())
                .map(bitmap1 -> FileUtils.saveBitmap(mView.getContext(), bitmap1))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new BaseObserver<String>(mView, true) {
                    @Override
                    public void onNext(String filePath) {
                        // super.onNext runs first, so BaseObserver's own handling comes before the
                        // toast and before the path goes to success.
                        super.onNext(filePath);
                        mView.showToast(mView.getContext().getString(R.string.save_success));
                        mView.success(filePath);
                    }
                }));
    }

    @Override
    public void getAdjustConfig(AdjustBean adjustBean, int type, int postion) {
        // Stores the slider position in the matching field of adjustBean, then converts it to the
        // intensity for that slot, index 0 to 7. A type outside the eight listed changes nothing.
        if (type == AdjustType.BRIGHTNESS) {
            adjustBean.setBrightNess(postion);
            float brightNessTemp = adjustBean.getBrightNess() / 100;
            mView.setIntensityForIndex(brightNessTemp, 0);
        } else if (type == AdjustType.CONTRAST) {
            adjustBean.setContrast(postion);
            // Contrast stretches positive positions more than negative ones: 40 gives 2.5*40/100+1
            // = 2.0, while -40 takes the branch below and gives 0.5*(-40)/100+1 = 0.8.
            float contrastTemp = (2.5f * adjustBean.getContrast()) / 100f + 1;
            if (adjustBean.getContrast() < 0) {
                contrastTemp = (0.5f * adjustBean.getContrast()) / 100f + 1;
            }
            mView.setIntensityForIndex(contrastTemp, 1);
        } else if (type == AdjustType.SATURATION) {
            adjustBean.setSaturation(postion);
            // Saturation is 1.5*s/100+1, so 40 gives 1.6. The result goes negative only below
            // about -66.7, and then the gentler s/100+1 is used: -80 gives 0.2 instead of -0.2.
            float saturationTemp = (1.5f * adjustBean.getSaturation()) / 100f + 1;
            if (saturationTemp < 0) {
                saturationTemp = adjustBean.getSaturation() / 100f + 1;
            }
            mView.setIntensityForIndex(saturationTemp, 2);
        } else if (type == AdjustType.SHARPEN) {
            adjustBean.setSharpen(postion);
            // Sharpen scales to three times the percentage: 50 gives 1.5.
            float sharpenTemp = (3 * adjustBean.getSharpen()) / 100f;
            mView.setIntensityForIndex(sharpenTemp, 3);
        } else if (type == AdjustType.WHITEBALANCE) {
            adjustBean.setWhitebalance(postion);
            // White balance keeps full scale above zero and half scale below: 40 gives 0.4, -40
            // gives -0.2.
            float whitebalanceTemp = adjustBean.getWhitebalance() / 100f;
            if (adjustBean.getWhitebalance() < 0) {
                whitebalanceTemp = (0.5f * adjustBean.getWhitebalance()) / 100f;
            }
            mView.setIntensityForIndex(whitebalanceTemp, 4);
        } else if (type == AdjustType.VIGNETTE) {
            adjustBean.setVignette(postion);
            // Vignette is inverted: position 30 yields 0.7, and 0 yields 1.
            float vignetteTemp = 1 - adjustBean.getVignette() / 100f;
            mView.setIntensityForIndex(vignetteTemp, 5);
        } else if (type == AdjustType.NOISE) {
            adjustBean.setNoise(postion);
            float noiseTemp = adjustBean.getNoise() / 100f;
            mView.setIntensityForIndex(noiseTemp, 6);
        } else if (type == AdjustType.EFFECT) {
            // The effect slot writes its position into the effect bean's intensity and sends it as
            // a fraction, so 60 becomes 0.6.
            adjustBean.getEffectBeanEdit().setIntensity(postion);
            float intensityTemp = adjustBean.getEffectBeanEdit().getIntensity() / 100f;
            mView.setIntensityForIndex(intensityTemp, 7);
        }
    }

    @Override
    public void resetConfig(AdjustBean adjustBean, ImageGLSurfaceView glSurfaceView) {
        // queueEvent runs this on the GL thread, where the image handler is used. It reapplies all
        // eight slots from adjustBean with the same formulas as getAdjustConfig.
        glSurfaceView.queueEvent(() -> {
            CGEImageHandler imageHandler = glSurfaceView.getImageHandler();
            float brightNessTemp = adjustBean.getBrightNess() / 100;
            imageHandler.setFilterIntensityAtIndex(brightNessTemp, 0, false);

            float contrastTemp = (2.5f * adjustBean.getContrast()) / 100f + 1;
            if (adjustBean.getContrast() < 0) {
                contrastTemp = (0.5f * adjustBean.getContrast()) / 100f + 1;
            }
            imageHandler.setFilterIntensityAtIndex(contrastTemp, 1, false);

            float saturationTemp = (1.5f * adjustBean.getSaturation()) / 100f + 1;
            if (saturationTemp < 0) {
                saturationTemp = adjustBean.getSaturation() / 100f + 1;
            }
            imageHandler.setFilterIntensityAtIndex(saturationTemp, 2, false);

            float sharpenTemp = (3 * adjustBean.getSharpen()) / 100f;
            imageHandler.setFilterIntensityAtIndex(sharpenTemp, 3, false);

            float whitebalanceTemp = adjustBean.getWhitebalance() / 100f;
            if (adjustBean.getWhitebalance() < 0) {
                whitebalanceTemp = (0.5f * adjustBean.getWhitebalance()) / 100f;
            }
            imageHandler.setFilterIntensityAtIndex(whitebalanceTemp, 4, false);

            float vignetteTemp = 1 - adjustBean.getVignette() / 100f;
            imageHandler.setFilterIntensityAtIndex(vignetteTemp, 5, false);

            float noiseTemp = adjustBean.getNoise() / 100f;
            imageHandler.setFilterIntensityAtIndex(noiseTemp, 6, false);

            float intensityTemp = adjustBean.getEffectBeanEdit().getIntensity() / 100f;
            // Only this last call passes true; the seven before it pass false. requestRender then
            // redraws the surface once.
            imageHandler.setFilterIntensityAtIndex(intensityTemp, 7, true);
            glSurfaceView.requestRender();
        });
    }

    private void requestConfig(FilterBean bean) {
        // With no overlay the config is just the LUT adjust. Otherwise the hex overlay color is
        // split into channels for a pixblend overlay after the LUT, and that branch names
        // filter.png as the LUT file. For example, "#FF8000" parses to 0xFF8000 and yields
        // "@pixblend overlay 255 128 0 255 100". A non-hex overlay makes parseInt throw
        // NumberFormatException.
        if (TextUtils.isEmpty(bean.getOverlay())) {
            mView.setFilterConfig("@adjust lut " + bean.getParentName() + File.separator + bean.getName() + File.separator + Constants.LUT_NAME);
        } else {
            int overlayColor = Integer.parseInt(bean.getOverlay().replace("#", ""), 16);
            mView.setFilterConfig("@adjust lut " + bean.getParentName() + File.separator + bean.getName() + File.separator +
                    "filter.png @pixblend overlay " + ((overlayColor & 0xFF0000) >> 16) + " " + ((overlayColor & 0x00FF00) >> 8) + " "
                    + (overlayColor & 0x0000FF) + " 255 100");
        }
        // Each filter set here starts at 0.7 intensity, whichever branch built the string.
        mView.setFilterIntensity(0.7f);
    }

    /**
     * Builds one config string holding seven adjustments plus an ARGB pixblend overlay taken from
     * the effect bean. Its negative-side formulas differ from getAdjustConfig: contrast -40 gives
     * -0.5*(-40)/100+0.5 = 0.7, and saturation -80 falls back to 80/100 = 0.8.
     */
    private void requestConfig(AdjustBean bean) {
        float brightNessTemp = bean.getBrightNess() / 100;
        float contrastTemp = (2.5f * bean.getContrast()) / 100f + 1;
        if (bean.getContrast() < 0) {
            contrastTemp = (-0.5f * bean.getContrast()) / 100f + 0.5f;
        }
        float saturationTemp = (1.5f * bean.getSaturation()) / 100f + 1;
        if (saturationTemp < 0) {
            saturationTemp = -bean.getSaturation() / 100f;
        }
        float sharpenTemp = (3 * bean.getSharpen()) / 100f;
        float whitebalanceTemp = bean.getWhitebalance() / 100f;
        if (bean.getWhitebalance() < 0) {
            whitebalanceTemp = (0.5f * bean.getWhitebalance()) / 100f;
        }
        float vignetteTemp = 1 - bean.getVignette() / 100f;
        float noiseTemp = bean.getNoise() / 100f;

        // Color.parseColor throws IllegalArgumentException for a string it cannot read. The format
        // takes red, green and blue, then alpha. Alpha uses >>> so that a top byte of 0x80 gives
        // 128 instead of a negative number from sign extension. Intensity goes in unscaled here,
        // not divided by 100.
        int color = Color.parseColor(bean.getEffectBeanEdit().getColor());
        float intensity = bean.getEffectBeanEdit().getIntensity();

        mView.setFilterConfig(String.format("@adjust brightness %f " +
                        "@adjust contrast %f " +
                        "@adjust saturation %f " +
                        "@adjust sharpen  %f " +
                        "@adjust whitebalance %f 1 " +
                        "@vignette %f 0.7 " +
                        "@pixblend overlay %d %d %d %d %f ",
                brightNessTemp, contrastTemp, saturationTemp, sharpenTemp, whitebalanceTemp, vignetteTemp, (color & 0x00FF0000) >> 16,
                (color & 0x0000FF00) >> 8, color & 0x000000FF, (color & 0xFF000000) >>> 24, intensity));
    }
}
