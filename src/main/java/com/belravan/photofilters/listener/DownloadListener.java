/*
 * Adapts okdownload's speed-aware listener callbacks into the three-method ProgressListener.
 * infoReady caches the total length and its readable form; progress then turns each new offset
 * into a whole percent plus a "current/total" string; taskEnd hands over the finished file or
 * signals an error. The cached total is shared state, so progress relies on infoReady having run
 * first for the task. Every callback to the caller is skipped when the listener is null.
 */
package com.belravan.photofilters.listener;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.Util;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;

import java.io.File;
import java.util.List;
import java.util.Map;

public class DownloadListener extends DownloadListener4WithSpeed {

    private ProgressListener progressListener;
    /**
     * Set in infoReady and used as the divisor for every later percent.
     */
    private long totalLength;
    private String readableTotalLength;

    public DownloadListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public void taskStart(@NonNull DownloadTask task) {
    }

    @Override
    public void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields) {
    }

    @Override
    public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {
    }

    @Override
    public void infoReady(@NonNull DownloadTask task, @NonNull BreakpointInfo info, boolean fromBreakpoint, @NonNull Listener4SpeedAssistExtend.Listener4SpeedModel model) {
        totalLength = info.getTotalLength();
        readableTotalLength = Util.humanReadableBytes(totalLength, true);
        if (progressListener != null) {
            // Percent comes from the offset already stored in the breakpoint info, while the text
            // always starts at 0.
            progressListener.progress(getProgress(info.getTotalOffset(), totalLength), "0/" + readableTotalLength);
        }
    }


    @Override
    public void progressBlock(@NonNull DownloadTask task, int blockIndex, long currentBlockOffset, @NonNull SpeedCalculator blockSpeed) {
    }

    @Override
    public void progress(@NonNull DownloadTask task, long currentOffset, @NonNull SpeedCalculator taskSpeed) {
        if (progressListener != null) {
            progressListener.progress(getProgress(currentOffset, totalLength), Util.humanReadableBytes(currentOffset, true) + "/" + readableTotalLength);
        }
    }

    @Override
    public void blockEnd(@NonNull DownloadTask task, int blockIndex, BlockInfo info, @NonNull SpeedCalculator blockSpeed) {
    }

    @Override
    public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull SpeedCalculator taskSpeed) {
        if (progressListener != null) {
            // Only COMPLETED and ERROR are reported; any other end cause leaves the listener
            // without a final call.
            if (cause == EndCause.COMPLETED) {
                progressListener.progressFinish(task.getFile());
            }else if(cause == EndCause.ERROR){
                progressListener.progressError();
            }
        }
    }

    private int getProgress(long currentOffset, long totalLength) {
        // Float division, then scaling, then truncation toward zero: 1536 of 2048 bytes gives 0.75
        // * 100 = 75, and 2047 of 2048 gives 99, not 100.
        return (int) ((currentOffset / (float) totalLength) * 100);
    }

    public interface ProgressListener {
        void progress(int progress, String text);

        void progressError();

        void progressFinish(File file);
    }

}
