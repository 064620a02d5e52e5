// Plain stand-in for android-gpuimage-plus's ImageGLSurfaceView (org.wysaid), a GL renderer view:
// not a rebuild. It is an ImageView that shows the bitmap it is given, unfiltered. Once attached it
// reports surfaceCreated; queueEvent runs the event on the main looper (in place of the GL thread),
// and getResultBitmap hands a copy of the current bitmap to its callback the same way. The last
// filter config and intensities are kept by its CGEImageHandler; tests read them through
// getFilterConfig(), getFilterIntensity() and getFilterIntensityAtIndex(int) (per index, whether
// set here through setFilterIntensityForIndex or on getImageHandler()).
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import org.wysaid.nativePort.CGEImageHandler;

public class ImageGLSurfaceView extends ImageView {

    private final CGEImageHandler mImageHandler = new CGEImageHandler();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnSurfaceCreatedCallback mSurfaceCreatedCallback;
    private boolean mSurfaceCreated;

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisplayMode(DisplayMode displayMode) {
        // The mode argument is ignored; every mode shows as FIT_CENTER here.
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setSurfaceCreatedCallback(OnSurfaceCreatedCallback callback) {
        mSurfaceCreatedCallback = callback;
        if (mSurfaceCreated && callback != null) {
            callback.surfaceCreated();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Fires once per view, on first attach only; the real view's GL surface is created again
        // after being reattached.
        if (!mSurfaceCreated) {
            mSurfaceCreated = true;
            if (mSurfaceCreatedCallback != null) {
                mSurfaceCreatedCallback.surfaceCreated();
            }
        }
    }

    /** Replaces the source image. */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        mImageHandler.initWithBitmap(bitmap);
        super.setImageBitmap(bitmap);
    }

    public void setFilterWithConfig(String config) {
        mImageHandler.setFilterWithConfig(config);
    }

    public void setFilterIntensity(float intensity) {
        mImageHandler.setFilterIntensity(intensity);
    }

    public void setFilterIntensityForIndex(float intensity, int index) {
        mImageHandler.setFilterIntensityAtIndex(intensity, index, true);
    }

    public CGEImageHandler getImageHandler() {
        return mImageHandler;
    }

    public void queueEvent(Runnable event) {
        mHandler.post(event);
    }

    public void requestRender() {
        // Only redraws the unfiltered bitmap; no filter is applied.
        invalidate();
    }

    public void getResultBitmap(QueryResultBitmapCallback callback) {
        mHandler.post(() -> callback.get(mImageHandler.getResultBitmap()));
    }

    public String getFilterConfig() {
        return mImageHandler.getFilterConfig();
    }

    public float getFilterIntensity() {
        return mImageHandler.getFilterIntensity();
    }

    public Float getFilterIntensityAtIndex(int index) {
        return mImageHandler.getFilterIntensityAtIndex(index);
    }

    public enum DisplayMode {
        /**
         * Only one mode here; the real view also has scale-to-fill and aspect-fill.
         */
        DISPLAY_ASPECT_FIT
    }

    public interface OnSurfaceCreatedCallback {
        void surfaceCreated();
    }

    public interface QueryResultBitmapCallback {
        void get(Bitmap bitmap);
    }
}
