// Plain stand-in for android-gpuimage-plus's CGEImageHandler (org.wysaid), a native GL filter
// engine: not a rebuild. It renders nothing: it keeps the image, the last filter config and the
// intensities it was handed, readable through getFilterConfig, getFilterIntensity and
// getFilterIntensityAtIndex, and its result is a new, mutable copy of the image, unchanged.
package org.wysaid.nativePort;

import android.graphics.Bitmap;
import android.util.SparseArray;

public class CGEImageHandler {

    private Bitmap mBitmap;
    private String mConfig;
    private float mIntensity = 1f;
    private final SparseArray<Float> mIntensities = new SparseArray<>();

    public boolean initWithBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        return bitmap != null;
    }

    public void setFilterWithConfig(String config) {
        mConfig = config;
    }

    public void setFilterIntensity(float intensity) {
        mIntensity = intensity;
    }

    /** shouldProcess is true on the last of a batch of changes; the stand-in has nothing to redraw. */
    public boolean setFilterIntensityAtIndex(float intensity, int index, boolean shouldProcess) {
        mIntensities.put(index, intensity);
        return true;
    }

    /**
     * Empty here; the real handler applies the filters to the image.
     */
    public void processFilters() {
    }

    public Bitmap getResultBitmap() {
        return mBitmap == null ? null : mBitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    /** The last config handed in (null clears the filter). */
    public String getFilterConfig() {
        return mConfig;
    }

    /** The last whole-filter intensity handed in (1 until set). */
    public float getFilterIntensity() {
        return mIntensity;
    }

    /** The last intensity handed in for the filter at this index of the config, or null if none. */
    public Float getFilterIntensityAtIndex(int index) {
        return mIntensities.get(index);
    }
}
