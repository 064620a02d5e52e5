/*
 * Saves a wallpaper image to local storage and applies a local image file as the system wallpaper.
 * saveFile downloads the image through the shared downloadSerialQueue only when the file is
 * missing, then gives the path and the isWallpaper flag back to the view through saveResult.
 * setWallpaper decodes the file and applies it inside an RxJava Observable on RxUtils.rxScheduler
 * threads. Each saveFile call replaces the queue's listener, so only the latest request updates
 * the view.
 */
package com.belravan.photofilters.presenter;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.belravan.photofilters.R;
import com.belravan.photofilters.base.BaseObserver;
import com.belravan.photofilters.base.presenter.BasePresenter;
import com.belravan.photofilters.contract.WallpaperPagerContract;
import com.belravan.photofilters.listener.DownloadListener;
import com.belravan.photofilters.module.DataManager;
import com.belravan.photofilters.utils.FileUtils;
import com.belravan.photofilters.utils.RxUtils;
import com.liulishuo.okdownload.DownloadTask;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

public class WallpaperPagerPresenter extends BasePresenter<WallpaperPagerContract.View> implements WallpaperPagerContract.Presenter {
    @Inject
    public WallpaperPagerPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void saveFile(String url, String parentPath, String fileName, boolean isWallpaper) {
        // Clears the previous request's listener and dialog before a new request is set up.
        downloadSerialQueue.setListener(null);
        mView.hideLoadingDialog();
        // The target is parentPath/fileName. For example, "/a" and "b.jpg" give "/a/b.jpg". An
        // existing file is never downloaded again.
        String filePath = parentPath+ File.separator +fileName;
        if (!FileUtils.fileExists(filePath)) {
            mView.showLoadingDialog();
            // setPassIfAlreadyCompleted(false) forces a real download even if okdownload has
            // recorded the task as complete. Callbacks arrive on the UI thread, with at least 20
            // ms between progress updates.
            DownloadTask downloadTask = new DownloadTask.Builder(url, parentPath, fileName)
                    .setAutoCallbackToUIThread(true)
                    .setPassIfAlreadyCompleted(false)
                    .setMinIntervalMillisCallbackProcess(20)
                    .build();

            // The listener is attached to the shared queue, so it hears whatever task that queue
            // runs.
            downloadSerialQueue.setListener(new DownloadListener(new DownloadListener.ProgressListener() {
                @Override
                public void progress(int percent, String text) {

                }

                @Override
                public void progressError() {
                    // On a network error, the dialog closes and saveResult is not called.
                    mView.showToast(mView.getContext().getString(R.string.network_bad));
                    mView.hideLoadingDialog();
                }
                @Override
                public void progressFinish(File file) {
                    // Only this picture's own file answers it; an earlier task that the queue
                    // still ran reports here too.
                    if (!downloadTask.getFile().equals(file)) return;
                    // For a plain save, the dialog closes and the resave toast shows here. For a
                    // wallpaper request, the dialog stays open and saveResult receives isWallpaper
                    // true.
                    if (!isWallpaper){
                        mView.hideLoadingDialog();
                        mView.showToast(mView.getContext().getString(R.string.wallpaper_resave));
                    }
                    mView.saveResult(filePath,isWallpaper);
                }


            }));
            // The task is queued only after its listener is attached.
            downloadSerialQueue.enqueue(downloadTask);
        } else {
            // The same split applies to an existing file, but no dialog was opened for it.
            if (!isWallpaper){
                mView.showToast(mView.getContext().getString(R.string.wallpaper_resave));
            }
            mView.saveResult(filePath,isWallpaper);
        }
    }

    @Override
    public void setWallpaper(String path, WallpaperManager wallpaperManager) {
        addSubscribe(Observable.<String>create(emitter -> {

            // decodeFile runs inside the Observable, so it runs on whichever thread rxScheduler
            // subscribes on.
            Bitmap bitmap = BitmapFactory.decodeFile(path);

            try {
                // From API 24 (N), the four-argument setBitmap applies the whole image, with a
                // null crop hint and backup allowed, to FLAG_SYSTEM only. Earlier versions use the
                // one-argument call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                } else {
                    wallpaperManager.setBitmap(bitmap);
                }
                // The bitmap is recycled only after a successful set. On an IOException the error
                // is emitted and onNext never runs.
                bitmap.recycle();
            } catch (IOException e) {
                e.printStackTrace();
                emitter.onError(e);
                return;
            }
            // The empty string only marks success, and onNext ignores its value.
            emitter.onNext("");
            emitter.onComplete();
        })
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new BaseObserver<String>(mView,true) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        mView.showToast(mView.getContext().getString(R.string.wallpaper_set_success));
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

}
