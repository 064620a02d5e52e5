/*
 * Drives the splice screen. It loads pattern group data through EntityUtils, fetches a single
 * pattern file on demand through the shared downloadSerialQueue, runs slide animations between two
 * panels, and saves the finished bitmap. getPatternRes shows a pattern at once if its file is on
 * disk, and otherwise downloads it first. Each getPatternRes call replaces the queue's listener,
 * so only the latest request's callbacks reach the view. saveBitmap writes on the io thread and
 * reports back on the main thread.
 */
package com.belravan.photofilters.presenter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.view.View;

import com.belravan.photofilters.R;
import com.belravan.photofilters.base.BaseObserver;
import com.belravan.photofilters.base.presenter.BasePresenter;
import com.belravan.photofilters.bean.PatternEntity;
import com.belravan.photofilters.bean.api.JsonData;
import com.belravan.photofilters.bean.api.PatternBean;
import com.belravan.photofilters.bean.api.PatternGroupBean;
import com.belravan.photofilters.contract.SpliceContract;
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

import javax.inject.Inject;

public class SplicePresenter extends BasePresenter<SpliceContract.View> implements SpliceContract.Presenter {

    @Inject
    public SplicePresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void getPatternGroup() {
        // This call runs synchronously on the calling thread, using the shared queue, the pattern
        // json paths and the URL. Its result is used straight away.
        JsonData<PatternEntity> jsonData = EntityUtils.getSplicePattern(downloadSerialQueue,
                mView.getContext(),
                Constants.JSON_PATH_PATTERN,
                Constants.JSON_PATTERN_URL,
                Constants.JSON_PATH_PARENT,
                Constants.PATTERN_JSON_NAME);
        // Copies each group's paid flag and path onto every pattern inside it, so each PatternBean
        // the view receives carries its group's values.
        for (PatternGroupBean patternGroupBean : jsonData.getData().getPattern()) {
            for (PatternBean patternBean : patternGroupBean.getList()) {
                patternBean.setPaid(patternGroupBean.isPaid());
                patternBean.setParentPath(patternGroupBean.getPath());
            }
        }
        mView.showPatternData(jsonData.getData());
    }

    @Override
    public void getPatternRes(String groupPath, PatternBean patternBean) {
        // Removing the old listener and dialog first stops an earlier request from updating the
        // view while this request is being set up.
        downloadSerialQueue.setListener(null);
        mView.hideLoadingDialog();
        // The folder is FILTER_PATH/groupPath/patternPath. For example, group "g" and pattern path
        // "p" give FILTER_PATH/g/p, and the file Constants.PATTERN_NAME sits inside it.
        String parentPath = Constants.FILTER_PATH + File.separator + groupPath + File.separator + patternBean.getPath();
        String content = parentPath + File.separator + Constants.PATTERN_NAME;
        // A file already on disk is used at once, with no dialog. Only a missing file is
        // downloaded.
        if (!FileUtils.fileExists(content)) {
            mView.showLoadingDialog();
            // The URL is PATTERN_PATTERN_URL_FORMAT filled with the group path and then the
            // pattern path. setPassIfAlreadyCompleted(false) makes okdownload fetch the file again
            // even if it has recorded the task as done. Callbacks go to the UI thread, with at
            // least 20 ms between progress updates.
            DownloadTask downloadTask = new DownloadTask.Builder(String.format(Constants.PATTERN_PATTERN_URL_FORMAT, groupPath, patternBean.getPath()), parentPath, Constants.PATTERN_NAME)
                    .setAutoCallbackToUIThread(true)
                    .setPassIfAlreadyCompleted(false)
                    .setMinIntervalMillisCallbackProcess(20)
                    .build();

            // Progress updates are ignored. A failure shows a network-error toast and closes the
            // dialog.
            downloadSerialQueue.setListener(new DownloadListener(new DownloadListener.ProgressListener() {
                @Override
                public void progress(int percent, String text) {

                }

                @Override
                public void progressError() {
                    mView.showToast(mView.getContext().getString(R.string.network_bad));
                    mView.hideLoadingDialog();
                }
                @Override
                public void progressFinish(File file) {
                    // Only this pattern's own file answers it; an earlier task that the queue
                    // still ran reports here too.
                    if (!downloadTask.getFile().equals(file)) return;
                    mView.hideLoadingDialog();
                    mView.setPatternBitmap(content, patternBean);
                }


            }));
            // The listener is set before the task is queued, so the task's callbacks go to this
            // request's listener.
            downloadSerialQueue.enqueue(downloadTask);
        } else {
            mView.setPatternBitmap(content, patternBean);
        }
    }

    @Override
    public void pushPullAnimation(AnimatorSet animatorSet, boolean isPush, View viewPull, View viewPush) {
        // Does nothing while viewPull is already visible, so a repeated call does not restart the
        // slide.
        if (viewPull.getVisibility() == View.VISIBLE) return;

        AnimatorSet animator = new AnimatorSet();
        ObjectAnimator oa1;
        ObjectAnimator oa2;
        // For a push, viewPull slides from its current offset to 0 and viewPush moves down by its
        // own height. Otherwise, viewPull rises from one height below to 0 and viewPush moves up.
        // For example, with a height of 300, viewPush ends at 300 or -300.
        if (isPush) {
            oa1 = ObjectAnimator.ofFloat(viewPull, View.TRANSLATION_Y,
                    viewPull.getTranslationY(), 0);
            oa2 = ObjectAnimator.ofFloat(viewPush, View.TRANSLATION_Y,
                    viewPush.getTranslationY(), viewPush.getHeight());

        } else {
            oa1 = ObjectAnimator.ofFloat(viewPull, View.TRANSLATION_Y,
                    viewPull.getHeight(), 0);
            oa2 = ObjectAnimator.ofFloat(viewPush, View.TRANSLATION_Y,
                    0, -viewPush.getHeight());

        }

        // Both animators run together for 200 ms. viewPull is made visible right after start, and
        // MAnimatorListener is given viewPush.
        animator.play(oa1).with(oa2);

        animator.setDuration(200);
        animator.start();
        mView.setViewVisible(viewPull);
        animator.addListener(new MAnimatorListener(viewPush));
    }

    @Override
    public void bottomInBottomOutAnimation(AnimatorSet animatorSet, View viewPull, View viewPush) {
        // Same guard as pushPullAnimation: nothing happens while viewPull is showing.
        if (viewPull.getVisibility() == View.VISIBLE) return;

        AnimatorSet animator = new AnimatorSet();
        ObjectAnimator oa1;
        ObjectAnimator oa2;
            // The entering view always comes up from below, from its height to 0, while the
            // leaving view drops by its own height, from 0 down to its height.
            oa1 = ObjectAnimator.ofFloat(viewPull, View.TRANSLATION_Y,
                    viewPull.getHeight(), 0);
            oa2 = ObjectAnimator.ofFloat(viewPush, View.TRANSLATION_Y,
                    0, viewPush.getHeight());

        animator.play(oa1).with(oa2);

        animator.setDuration(200);
        animator.start();
        mView.setViewVisible(viewPull);
        animator.addListener(new MAnimatorListener(viewPush));
    }

    @Override
    public void saveBitmap(Bitmap bitmap) {

        // map comes before observeOn, so FileUtils.saveBitmap runs on the io thread. onNext
        // receives the string saveBitmap returns.
        addSubscribe(Observable.just(bitmap)
                .subscribeOn(Schedulers.io())
                .map(bitmap1 ->
                        FileUtils.saveBitmap(mView.getContext(), bitmap1))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new BaseObserver<String>(mView,true) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // This runs on the main thread once the file is written. The view gets a
                        // success toast and then the string that FileUtils.saveBitmap returned.
                        mView.showToast(mView.getContext().getString(R.string.save_success));
                        mView.success(s);
                    }
                })
        );

    }
}
