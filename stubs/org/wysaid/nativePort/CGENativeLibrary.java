// Plain stand-in for android-gpuimage-plus's CGENativeLibrary (org.wysaid), a native GL filter
// engine: not a rebuild. No native library is loaded; it only keeps the LoadImageCallback it is
// given (the real engine asks it for the textures that filter configs name).
package org.wysaid.nativePort;

import android.graphics.Bitmap;

public class CGENativeLibrary {

    private static LoadImageCallback sLoadImageCallback;

    public static void setLoadImageCallback(LoadImageCallback callback, Object arg) {
        // arg is dropped here; the real library hands it back to the callback.
        sLoadImageCallback = callback;
    }

    /** The callback last handed to setLoadImageCallback (null once cleared). */
    public static LoadImageCallback getLoadImageCallback() {
        return sLoadImageCallback;
    }

    public interface LoadImageCallback {
        Bitmap loadImage(String name, Object arg);

        void loadImageOK(Bitmap bmp, Object arg);
    }
}
