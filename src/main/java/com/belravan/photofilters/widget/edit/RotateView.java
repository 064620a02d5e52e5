/*
 * Previews a picture turned by any angle and enlarged so it still covers its frame, with a mask
 * over the part that spills past the frame, and renders the turned result. setBitmapPicture keeps
 * the original, and resetRectFs derives the current picture, its size and the frame rectangles.
 * Each flip or quarter turn bakes a new bitmap and reruns resetRectFs, while updateReset returns
 * to the original. onDraw computes scale, which getResoultBitmap reuses. Both getResoultBitmap and
 * setVisibility(INVISIBLE) clear clipOutRect and the angle, so nothing is drawn until resetRectFs
 * runs again.
 */
package com.belravan.photofilters.widget.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.belravan.photofilters.R;
import com.belravan.photofilters.utils.RectUtil;

public class RotateView extends View {

    private Paint mBoxPaint = new Paint();


    //标识裁剪形状的矩形
    private RectF clipOutRect;
    /**
     * Size of the current picture in pixels, not of the view.
     */
    private float mWidth;
    private float mHeight;

    //抠图画布的的矩形
    private RectF desRectBit;
    //原图的矩形
    private Rect srcRectBit;
    //裁剪时目的矩形
    private RectF desRectCrop;

    //颜色
    private int maskColor;

    //当前角度
    private float roatetAngle;

    /**
     * Untouched picture, kept so updateReset can undo all flips and turns.
     */
    private Bitmap bitmapPictureReset;

    /**
     * Current picture after flips and quarter turns; after setBitmapPicture or updateReset it is
     * the same object as bitmapPictureReset.
     */
    private Bitmap bitmapPicture;
    /**
     * Scratch matrix shared by the flip and turn methods and onDraw; each use resets it first.
     */
    private Matrix matrixBitmap;
    /**
     * Turns on anti-aliasing and bitmap filtering for every draw on the canvas, not only for
     * mBoxPaint.
     */
    private final PaintFlagsDrawFilter paintFlagsDrawFilter;

    //结果与预览缩放的大小
    private float scale;

    public RotateView( Context context) {
        this( context, null);
    }

    public RotateView( Context context,  @Nullable AttributeSet attrs) {
        this( context, attrs, 0);
    }

    public RotateView( Context context,  @Nullable AttributeSet attrs, int defStyleAttr) {
        super (context, attrs, defStyleAttr);
        mBoxPaint.setAntiAlias(true);
        mBoxPaint.setFilterBitmap(true);
        maskColor = ContextCompat.getColor(context, R.color.black_50);
        matrixBitmap = new Matrix();
        paintFlagsDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    /**
     * 设置编辑图片
     */
    public void setBitmapPicture(Bitmap bitmapPictureReset) {
        this.bitmapPictureReset = bitmapPictureReset;
        resetRectFs(this.bitmapPictureReset);
    }

    private void resetRectFs(Bitmap bitmapPictureReset) {
        this.bitmapPicture = bitmapPictureReset;
        mWidth = bitmapPictureReset.getWidth();
        mHeight = bitmapPictureReset.getHeight();
        // Centres a box of the picture's size in the view, so an 800x600 picture in a 1080x1200
        // view gives (140,300,940,900). The view must already be measured; before that the
        // measured size is 0.
        clipOutRect = new RectF(getMeasuredWidth() / 2 - mWidth / 2, getMeasuredHeight() / 2 - mHeight / 2, getMeasuredWidth() / 2 + mWidth / 2, getMeasuredHeight() / 2 + mHeight / 2);
        srcRectBit = new Rect(0, 0, (int) mWidth, (int) mHeight);
        desRectBit = new RectF(0, 0, mWidth, mHeight);
        RectUtil.scaleRect(desRectBit, 0.95f);
        desRectCrop = new RectF(0f, 0f, mWidth, mHeight);
        RectUtil.scaleRect(desRectCrop, 0.95f);
        postInvalidate();
    }

    /**
     * 设置进度；
     */
    public void setProgressBar(float progress) {
        this.roatetAngle = progress;
        invalidate();
    }

    public void updateHorMirror() {
        matrixBitmap.reset();
        matrixBitmap.postScale(-1f, 1f, srcRectBit.left, 0f);
        matrixBitmap.postTranslate(srcRectBit.width(), 0f);
        // createBitmap runs the whole picture through the matrix, and resetRectFs then reads the
        // new size from it.
        resetRectFs(Bitmap.createBitmap(bitmapPicture, 0, 0, (int) mWidth, (int)mHeight,
                matrixBitmap, true));
    }

    /**
     * 上下翻转
     */
    public void updateVerMirror() {
        matrixBitmap.reset();
        // Same pattern as the horizontal flip, with y scaled by -1 instead.
        matrixBitmap.postScale(1f, -1f, srcRectBit.top, 0f);
        matrixBitmap.postTranslate(srcRectBit.height(), 0f);
        resetRectFs(Bitmap.createBitmap(bitmapPicture, 0, 0, (int) mWidth, (int) mHeight,
                matrixBitmap, true));
    }

    public void updateLeft() {
        matrixBitmap.reset();
        // After a quarter turn, createBitmap's result has its width and height swapped, so 800x600
        // becomes 600x800, and resetRectFs recentres it.
        matrixBitmap.postRotate(-90f, srcRectBit.centerX(), srcRectBit.centerY());
        resetRectFs(Bitmap.createBitmap(bitmapPicture, 0, 0, (int) mWidth, (int) mHeight,
                matrixBitmap, true));
    }

    public void updateRight() {
        matrixBitmap.reset();
        matrixBitmap.postRotate(90f, srcRectBit.centerX(), srcRectBit.centerY());
        matrixBitmap.postTranslate(srcRectBit.height(), 0f);
        resetRectFs(Bitmap.createBitmap(bitmapPicture, 0, 0, (int) mWidth, (int) mHeight,
                matrixBitmap, true));
    }

    public void updateReset() {
        matrixBitmap.reset();
        // Leaves roatetAngle as it is; only the baked flips and turns are undone.
        resetRectFs(bitmapPictureReset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (clipOutRect == null) {
            return;
        }
        canvas.setDrawFilter(paintFlagsDrawFilter);
        canvas.save();
        //抠图中的位置
        canvas.translate(clipOutRect.left, clipOutRect.top);
        canvas.rotate(roatetAngle, desRectBit.centerX(), desRectBit.centerY());
        desRectCrop.set(desRectBit);
        //计算缩放
        matrixBitmap.reset();
        // mapRect stores the axis-aligned bounds of the turned frame, whose size grows with the
        // angle whatever the pivot.
        matrixBitmap.postRotate(roatetAngle, clipOutRect.centerX(), clipOutRect.centerY());
        matrixBitmap.mapRect(desRectCrop);
        float widthScale = desRectCrop.width() / desRectBit.width();
        float heightScale = desRectCrop.height() / desRectBit.height();
        // Takes the larger growth so the picture covers the frame: a square frame at 45° has
        // bounds √2 times wider and taller, giving scale ≈ 1.414.
        scale = widthScale > heightScale ? widthScale : heightScale;
        desRectCrop.set(desRectBit);
        RectUtil.scaleRect(desRectCrop, scale);
        canvas.drawBitmap(bitmapPicture, srcRectBit, desRectCrop, mBoxPaint);
        canvas.restore();
        //绘制裁剪区域外的遮罩
        canvas.save();
        canvas.translate(clipOutRect.left, clipOutRect.top);
        // Excludes the frame, then limits the mask to the turned picture, so only the overflow
        // outside the frame is darkened.
        canvas.clipRect(desRectBit, Region.Op.DIFFERENCE);
        canvas.rotate(roatetAngle, desRectBit.centerX(), desRectBit.centerY());
        canvas.clipRect(desRectCrop);
        canvas.drawColor(maskColor);
        canvas.restore();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Only INVISIBLE clears the state; GONE keeps the frame and the angle.
        if (visibility == View.INVISIBLE) {
            clipOutRect = null;
            //清空之前的视图
            roatetAngle = 0f;
        }
    }

    /**
     * 生成旋转后的图片
     */
    public Bitmap getResoultBitmap() {
        // Output keeps the current picture's size, with the frame scale taken from the last
        // onDraw, or 0 before any draw.
        Bitmap bitmap = Bitmap.createBitmap(bitmapPicture.getWidth(), bitmapPicture.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.rotate(roatetAngle, srcRectBit.centerX(), srcRectBit.centerY());
        // Overwrites the preview frame rectangle, which is harmless because clipOutRect is cleared
        // below and resetRectFs rebuilds it.
        desRectBit.set(srcRectBit);
        RectUtil.scaleRect(desRectBit, scale);
        canvas.drawBitmap(bitmapPicture, srcRectBit, desRectBit, null);
        //回收重绘制
        clipOutRect = null;
        roatetAngle = 0f;
        return bitmap;
    }

    public void destory() {
        // The isRecycled check also covers the case where both fields hold the same bitmap.
        if (bitmapPictureReset != null && !bitmapPictureReset.isRecycled()) {
            bitmapPictureReset.recycle();
            bitmapPictureReset = null;
        }
        if (bitmapPicture != null && !bitmapPicture.isRecycled()) {
            bitmapPicture.recycle();
            bitmapPicture = null;
        }
    }
}
