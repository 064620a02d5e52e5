/*
 * Runs a LUT filter over a bitmap with the CGE native image handler, then draws the result onto a
 * new bitmap through a brightness-raising color matrix. A timestamp is logged before and after, so
 * the duration can be read from the log.
 */
package com.belravan.photofilters.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.Log;

import org.wysaid.nativePort.CGEImageHandler;

public class EditUtil {


    private static void setFilter(CGEImageHandler cgeImageHandler, Bitmap soseBitmap, Bitmap copyBitmap, int i) {

        Log.e("jfy", "==" + System.currentTimeMillis());
        cgeImageHandler.initWithBitmap(copyBitmap);
        // The handler must be initialized with the bitmap before the config is set and
        // processFilters runs. The config path comes from the index: i = 3 gives "@adjust lut
        // filter/filter3/filter.jpg".
        cgeImageHandler.setFilterWithConfig("@adjust lut filter/filter" + i + "/filter.jpg");
        cgeImageHandler.processFilters();
        Bitmap resultBitmap = cgeImageHandler.getResultBitmap();
        setLight(resultBitmap, 70, resultBitmap.getWidth(), resultBitmap.getHeight());
        Log.e("jfy", "==" + System.currentTimeMillis());

    }

    private static void setLight(Bitmap mBitmap, int value, int width, int height) {

        Bitmap bmp = Bitmap.createBitmap(width,
                height, Bitmap.Config.ARGB_8888);
        int brightness = value;
        ColorMatrix cMatrix = new ColorMatrix();
        // Each color row keeps its channel at scale 1 and adds brightness as an offset, and the
        // alpha row adds nothing. With 70, a red of 100 becomes 170, and 220 is clamped to 255.
        cMatrix.set(new float[]{1, 0, 0, 0, brightness,
                0, 1, 0, 0, brightness,
                0, 0, 1, 0, brightness,
                0, 0, 0, 1, 0});

        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cMatrix));
        Canvas canvas = new Canvas(bmp);
        // Draw the source bitmap onto the new bitmap through the brightness filter
        canvas.drawBitmap(mBitmap, 0, 0, paint);


    }
}
