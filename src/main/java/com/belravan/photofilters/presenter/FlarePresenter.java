/*
 * Lists lens flares and makes sure a chosen flare's image file is on disk before the view edits
 * it. getFlareList stamps each flare with its group's color, path and paid flag. downLoadFlare
 * records the target file path on the bean, then either hands the bean straight to editFlare or
 * downloads the file through the serial queue and calls editFlare once that exact file finishes.
 */
package com.belravan.photofilters.presenter;

import android.text.TextUtils;

import com.belravan.photofilters.R;
import com.belravan.photofilters.base.presenter.BasePresenter;
import com.belravan.photofilters.bean.FlareEntity;
import com.belravan.photofilters.bean.api.FlareBean;
import com.belravan.photofilters.bean.api.JsonData;
import com.belravan.photofilters.contract.FlareContract;
import com.belravan.photofilters.listener.DownloadListener;
import com.belravan.photofilters.module.DataManager;
import com.belravan.photofilters.utils.Constants;
import com.belravan.photofilters.utils.EntityUtils;
import com.belravan.photofilters.utils.FileUtils;
import com.liulishuo.okdownload.DownloadTask;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

public class FlarePresenter extends BasePresenter<FlareContract.View> implements FlareContract.Presenter {

    @Inject
    public FlarePresenter(DataManager dm) {
        super(dm);
    }


    @Override
    public void getFlareList() {
        JsonData<List<FlareEntity>> jsonData = EntityUtils.getFlareEntity(downloadSerialQueue, mView.getContext(),
                Constants.JSON_PATH_FLARE, Constants.JSON_FLARE_URL, Constants.JSON_PATH_PARENT, Constants.FLARE_JSON_NAME);
        // Group fields are copied onto each child so a flare can later build its own path from
        // parentPath without its group.
        for (FlareEntity flareEntity : jsonData.getData()) {
            for (FlareBean flareBean : flareEntity.getList()) {
                flareBean.setColor(flareEntity.getColor());
                flareBean.setParentPath(flareEntity.getPath());
                flareBean.setPaid(flareEntity.isIsPaid());
            }
        }
        mView.showFlareList(jsonData.getData());
    }

    @Override
    public void downLoadFlare(FlareBean flareBean) {
        // Clearing the old listener and dialog first stops an earlier tap's download from reacting
        // as if it belonged to this one.
        downloadSerialQueue.setListener(null);
        mView.hideLoadingDialog();
        final String savePath = Constants.FLARE_PATH + File.separator + flareBean.getParentPath() + File.separator + flareBean.getPath();
        String abspath = savePath + File.separator + Constants.FLARE_NAME;
        // The absolute path is set before the check, so both branches and the finish callback's
        // comparison see the same value.
        flareBean.setAbsPath(abspath);
        if (!FileUtils.fileExists(abspath)) {
            mView.showLoadingDialog();
            DownloadTask task = new DownloadTask.Builder(String.format(Constants.FLARE_FLARE_URL_FORMAT, flareBean.getParentPath(), flareBean.getPath()),
                    savePath, Constants.FLARE_NAME).setAutoCallbackToUIThread(true).setPassIfAlreadyCompleted(false)
                    .setMinIntervalMillisCallbackProcess(20).build();
            downloadSerialQueue.setListener(new DownloadListener(new DownloadListener.ProgressListener() {
                @Override
                public void progress(int percent, String text) {
                }

                @Override
                public void progressFinish(File savpath) {
                    // The dialog closes when any task finishes, but editFlare runs only when the
                    // finished file's absolute path equals this flare's, so a leftover task from
                    // an earlier tap cannot open the wrong flare.
                    mView.hideLoadingDialog();
                    if (TextUtils.equals(savpath.getAbsolutePath(), flareBean.getAbsPath())) {
                        mView.editFlare(flareBean);
                    }
                }

                @Override
                public void progressError() {
                    mView.showToast(mView.getContext().getString(R.string.network_bad));
                    mView.hideLoadingDialog();
                }
            }));
            downloadSerialQueue.enqueue(task);
        } else {
            mView.editFlare(flareBean);
        }
    }
}
