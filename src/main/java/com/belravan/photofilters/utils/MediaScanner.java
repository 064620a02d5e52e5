/*
 * Wraps MediaScannerConnection.scanFile for one path and MIME type at a time, with no completion
 * callback.
 */
package com.belravan.photofilters.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Hands a new file to the system's media scanner, so it appears in the gallery and MediaStore.
 */
public class MediaScanner {

    private Context context;

    public MediaScanner(Context context) {
        // Holding the application context keeps the scanner from keeping an Activity alive.
        this.context = context.getApplicationContext();
    }

    public void scanFile(String path, String mimeType) {
        MediaScannerConnection.scanFile(context, new String[]{path}, new String[]{mimeType}, null);
    }
}
