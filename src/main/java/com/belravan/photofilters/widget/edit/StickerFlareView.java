/*
 * Shows a picture with one sticker bitmap laid over it and lets the user move, rotate, scale,
 * stretch, mirror and delete the sticker by touch, then blends the sticker into the picture.
 * setBitmapPicture must run before setBitmapSticker, because the latter needs the picture size and
 * the measured view size. setBitmapSticker must run before any touch or draw, because it creates
 * clipOutRect and every rect. onTouchEvent picks a mode on ACTION_DOWN, and on each ACTION_MOVE it
 * hands the step to one update method, which changes matrixSticker and the rects together. onDraw
 * paints the picture, the blended sticker and the handles; getResoultBitmap draws the sticker onto
 * the picture with the same matrix, and destory recycles every bitmap.
 */
package com.belravan.photofilters.widget.edit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.belravan.photofilters.R;
import com.belravan.photofilters.utils.Constants;
import com.belravan.photofilters.utils.RectUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * All sticker geometry is kept in picture pixel coordinates, whose origin is the top-left of
 * clipOutRect in the view. Touch points are shifted into that frame, and onDraw translates the
 * canvas back, so the same matrix serves both the screen and the final bitmap.
 */
public class StickerFlareView extends View {

    private Bitmap bitmapPicture;
    /**
     * Set to null when the delete handle is pressed, and onDraw and getResoultBitmap then skip the
     * sticker.
     */
    private Bitmap bitmapSticker;
    /**
     * Only deleteBit, mirrorBit and rotateBit are drawn; scaleBitX and scaleBitY only supply the
     * sizes of the stretch handles and their minimum-size limits.
     */
    private Bitmap deleteBit;
    private Bitmap rotateBit;
    private Bitmap mirrorBit;
    private Bitmap scaleBitX;
    private Bitmap scaleBitY;

    /**
     * desRectSticker and the desRect/desScale handle rects stay axis-aligned in the sticker's
     * unrotated frame; onDraw applies roatetAngle by rotating the canvas about desRectSticker's
     * center.
     */
    private RectF desRectSticker;
    private RectF desRectDelete;
    private RectF desRectRotateScale;
    private RectF desRectMirrir;
    private RectF desScaleXL;
    private RectF desScaleXR;
    private RectF desScaleYT;
    private RectF desScaleYB;

    /**
     * Hit regions for the handles, placed where the handles appear after rotation; offsetTool
     * resets them to unrotated spots, and the update methods then rotate them by the whole
     * roatetAngle.
     */
    private RectF eventRectDelete;
    private RectF eventRectRotateScale;
    private RectF eventRectMirrir;
    private RectF eventScaleXL;
    private RectF eventScaleXR;
    private RectF eventScaleYT;
    private RectF eventScaleYB;

    /**
     * Area of the view where the picture is drawn, centered with the picture's own size; its left
     * and top convert view coordinates to picture coordinates.
     */
    private RectF clipOutRect;
    /**
     * Maps sticker bitmap pixels to picture pixels, combining every move, scale, stretch, rotation
     * and mirror applied so far.
     */
    private Matrix matrixSticker;

    private Rect srcStickerTool;

    private DeleteListener deleteListener;

    /**
     * Picture width and height in pixels, taken in setBitmapPicture.
     */
    private int mWidth;
    private int mHeight;
    /**
     * Mode chosen on ACTION_DOWN; it decides what later ACTION_MOVE steps do and is reset to IDLE
     * on up or cancel.
     */
    private int eventStatus = EventType.IDLE;

    /**
     * Last touch point in picture coordinates, so each ACTION_MOVE applies only the step since the
     * previous event.
     */
    private float oldx;
    private float oldy;

    /**
     * Total rotation in degrees, positive clockwise on screen; it is reset to 0 when a new sticker
     * is set.
     */
    private float roatetAngle;

    /**
     * Reused integer point for RectUtil.rotatePoint, so coordinates are truncated to whole pixels.
     */
    private Point mPoint = new Point();

    private Paint mStickerPaint = new Paint();
    private Paint mBoxPaint;
    private Paint mLinePaint;

    private String filterMode;

    private PorterDuffXfermode screen;
    private PorterDuffXfermode overlay;
    private PorterDuffXfermode multiply;

    /**
     * Adds anti-aliasing and bitmap filtering to every draw on the canvas once it is set in
     * onDraw.
     */
    private PaintFlagsDrawFilter paintFlagsDrawFilter;

    @IntDef({EventType.IDLE, EventType.DELETE, EventType.MIRROR, EventType.ROTATE, EventType.SCALEXL, EventType.SCALEXR, EventType.SCALEYT, EventType.SCALEYB, EventType.MOVE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventType {
        int IDLE = 0;
        int DELETE = 1;
        int MIRROR = 2;
        int ROTATE = 3;
        int SCALEXL = 4;
        int SCALEXR = 5;
        int SCALEYT = 6;
        int SCALEYB = 7;
        int MOVE = 9;
    }

    /**
     * The one- and two-argument constructors chain here, so paint, blend-mode and icon setup runs
     * once for every way the view is built.
     */
    public StickerFlareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mStickerPaint.setStyle(Paint.Style.STROKE);
        mStickerPaint.setAntiAlias(true);
        mStickerPaint.setFilterBitmap(true);
        mBoxPaint = new Paint();
        mBoxPaint.setColor(ContextCompat.getColor(context, R.color.white_70));
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setAntiAlias(true);
        mBoxPaint.setStrokeWidth(context.getResources().getDimension(R.dimen.dp_1));
        mLinePaint = new Paint();
        mLinePaint.setColor(ContextCompat.getColor(context, R.color.white_100));
        mLinePaint.setStyle(Paint.Style.FILL);
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStrokeWidth(context.getResources().getDimension(R.dimen.dp_1));
        screen = new PorterDuffXfermode(PorterDuff.Mode.SCREEN);
        overlay = new PorterDuffXfermode(PorterDuff.Mode.OVERLAY);
        multiply = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);
        paintFlagsDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        init();
    }


    public StickerFlareView(Context context) {
        this(context, null);
    }

    public StickerFlareView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Decodes each handle icon only if it is still null; srcStickerTool covers the full deleteBit
     * and serves as the source rect for all three drawn icons.
     */
    private void init() {
        if (deleteBit == null) {
            deleteBit = BitmapFactory.decodeResource(getResources(), R.mipmap.edit_sticker_flare_delete);
        }

        if (mirrorBit == null) {
            mirrorBit = BitmapFactory.decodeResource(getResources(), R.mipmap.edit_sticker_flare_mirror);
        }

        if (rotateBit == null) {
            rotateBit = BitmapFactory.decodeResource(getResources(), R.mipmap.edit_sticker_flare_scale);
        }

        if (scaleBitX == null) {
            scaleBitX = BitmapFactory.decodeResource(getResources(), R.mipmap.edit_sticker_flare_scale_x);
        }

        if (scaleBitY == null) {
            scaleBitY = BitmapFactory.decodeResource(getResources(), R.mipmap.edit_sticker_flare_scale_y);
        }
        srcStickerTool = new Rect(0, 0, deleteBit.getWidth(), deleteBit.getHeight());
    }

    /**
     * Picture width and height are read here and used by setBitmapSticker to size and center the
     * sticker, so this call must come first.
     */
    public void setBitmapPicture(Bitmap bitmapPicture) {
        this.bitmapPicture = bitmapPicture;
        mWidth = bitmapPicture.getWidth();
        mHeight = bitmapPicture.getHeight();
    }

    /**
     * A null sticker is ignored and leaves the current state. The paint alpha and rotation are
     * reset, and the sticker is fitted to at most half the picture width. For example, a 1000x800
     * picture with a 600x300 sticker gives desWidth = min(600, 500) = 500 and desHeight = 250. The
     * sticker is then centered at (250, 275, 750, 525).
     */
    public void setBitmapSticker(Bitmap bitmapSticker, String filterMode) {
        if (bitmapSticker == null) {
            return;
        }
        this.bitmapSticker = bitmapSticker;
        this.filterMode = filterMode;
        mStickerPaint.setAlpha(255);

        roatetAngle = 0;
        // Uses the measured size, so the view must already be laid out, or the picture lands at
        // the top-left edge.
        clipOutRect = new RectF(getMeasuredWidth() / 2 - mWidth / 2, getMeasuredHeight() / 2 - mHeight / 2, getMeasuredWidth() / 2 + mWidth / 2, getMeasuredHeight() / 2 + mHeight / 2);
        int desWidth = Math.min(bitmapSticker.getWidth(), mWidth >> 1);
        int desHeight = desWidth * bitmapSticker.getHeight() / bitmapSticker.getWidth();
        int desLx = (mWidth >> 1) - (desWidth >> 1);
        int desLy = (mHeight >> 1) - (desHeight >> 1);
        desRectSticker = new RectF(desLx, desLy, desLx + desWidth, desLy + desHeight);
        matrixSticker = new Matrix();
        // Translates first and then scales about the new top-left, so that corner stays put. In
        // the example, sticker point (600, 300) goes to (850, 575) and then, scaled by 500/600
        // about (250, 275), to (750, 525).
        matrixSticker.postTranslate(desRectSticker.left, desRectSticker.top);
        matrixSticker.postScale((float) desWidth / bitmapSticker.getWidth(), (float) desHeight / bitmapSticker.getHeight(), desRectSticker.left, desRectSticker.top);

        // The delete, mirror and rotate handles are squares sized by deleteBit's width, centered
        // on the top-left, top-right and bottom-right corners.
        desRectDelete = new RectF(desRectSticker.left - deleteBit.getWidth() / 2, desRectSticker.top - deleteBit.getWidth() / 2, desRectSticker.left + deleteBit.getWidth() / 2, desRectSticker.top + deleteBit.getWidth() / 2);
        desRectMirrir = new RectF(desRectSticker.right - deleteBit.getWidth() / 2, desRectSticker.top - deleteBit.getWidth() / 2, desRectSticker.right + deleteBit.getWidth() / 2, desRectSticker.top + deleteBit.getWidth() / 2);
        desRectRotateScale = new RectF(desRectSticker.right - deleteBit.getWidth() / 2, desRectSticker.bottom - deleteBit.getWidth() / 2, desRectSticker.right + deleteBit.getWidth() / 2, desRectSticker.bottom + deleteBit.getWidth() / 2);
        // The stretch handles are centered on the midpoints of the left, right, top and bottom
        // edges.
        desScaleXL = new RectF(desRectSticker.left - scaleBitX.getWidth() / 2, desRectSticker.bottom - desRectSticker.height() / 2 - scaleBitX.getHeight() / 2, desRectSticker.left + scaleBitX.getWidth() / 2, desRectSticker.bottom - desRectSticker.height() / 2 + scaleBitX.getHeight() / 2);
        desScaleXR = new RectF(desRectSticker.right - scaleBitX.getWidth() / 2, desRectSticker.bottom - desRectSticker.height() / 2 - scaleBitX.getHeight() / 2, desRectSticker.right + scaleBitX.getWidth() / 2, desRectSticker.bottom - desRectSticker.height() / 2 + scaleBitX.getHeight() / 2);
        desScaleYT = new RectF(desRectSticker.right - desRectSticker.width() / 2 - scaleBitY.getWidth() / 2, desRectSticker.top - scaleBitY.getHeight() / 2, desRectSticker.right - desRectSticker.width() / 2 + scaleBitY.getWidth() / 2, desRectSticker.top + scaleBitY.getHeight() / 2);
        desScaleYB = new RectF(desRectSticker.right - desRectSticker.width() / 2 - scaleBitY.getWidth() / 2, desRectSticker.bottom - scaleBitY.getHeight() / 2, desRectSticker.right - desRectSticker.width() / 2 + scaleBitY.getWidth() / 2, desRectSticker.bottom + scaleBitY.getHeight() / 2);

        // event
        eventRectDelete = new RectF(desRectDelete);
        eventRectMirrir = new RectF(desRectMirrir);
        eventRectRotateScale = new RectF(desRectRotateScale);
        // The hit areas for horizontal stretching are four scaleBitX widths wide instead of one,
        // and the vertical ones four scaleBitY heights tall, so they are easier to catch than the
        // drawn bars.
        eventScaleXL = new RectF(desRectSticker.left - scaleBitX.getWidth()*2, desRectSticker.bottom - desRectSticker.height() / 2 - scaleBitX.getHeight() / 2, desRectSticker.left + scaleBitX.getWidth()*2, desRectSticker.bottom - desRectSticker.height() / 2 + scaleBitX.getHeight() / 2);
        eventScaleXR = new RectF(desRectSticker.right - scaleBitX.getWidth()*2, desRectSticker.bottom - desRectSticker.height() / 2 - scaleBitX.getHeight() / 2, desRectSticker.right + scaleBitX.getWidth()*2, desRectSticker.bottom - desRectSticker.height() / 2 + scaleBitX.getHeight() / 2);
        eventScaleYT = new RectF(desRectSticker.right - desRectSticker.width() / 2 - scaleBitY.getWidth() / 2, desRectSticker.top - scaleBitY.getHeight()*2, desRectSticker.right - desRectSticker.width() / 2 + scaleBitY.getWidth() / 2, desRectSticker.top + scaleBitY.getHeight()*2);
        eventScaleYB = new RectF(desRectSticker.right - desRectSticker.width() / 2 - scaleBitY.getWidth() / 2, desRectSticker.bottom - scaleBitY.getHeight()*2, desRectSticker.right - desRectSticker.width() / 2 + scaleBitY.getWidth() / 2, desRectSticker.bottom + scaleBitY.getHeight()*2);
        invalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        int action = event.getAction();
        // Converts the touch to picture coordinates so it can be tested against the rects.
        float ex = event.getX() - clipOutRect.left;
        float ey = event.getY() - clipOutRect.top;

        switch (action & MotionEvent.ACTION_MASK) {
            // Hit tests run in a fixed order, delete first and then rotate, mirror and the four
            // stretch handles. A touch anywhere else, even outside the sticker, becomes a move.
            case MotionEvent.ACTION_DOWN:
                if (eventRectDelete.contains(ex, ey)) {
                    eventStatus = EventType.DELETE;
                    bitmapSticker = null;
                    if (deleteListener != null) {
                        deleteListener.onDelete();
                    }
                    invalidate();
                    // Delete and mirror act at once and break out, so the superclass result is
                    // returned instead of true, and whether the rest of the gesture arrives
                    // depends on it.
                    break;
                }
                if (eventRectRotateScale.contains(ex, ey)) {
                    eventStatus = EventType.ROTATE;
                } else if (eventRectMirrir.contains(ex, ey)) {
                    eventStatus = EventType.MIRROR;
                    updateMirror();
                    invalidate();
                    break;
                } else if (eventScaleXL.contains(ex, ey)) {
                    eventStatus = EventType.SCALEXL;
                } else if (eventScaleXR.contains(ex, ey)) {
                    eventStatus = EventType.SCALEXR;
                } else if (eventScaleYT.contains(ex, ey)) {
                    eventStatus = EventType.SCALEYT;
                } else if (eventScaleYB.contains(ex, ey)) {
                    eventStatus = EventType.SCALEYB;
                } else {
                    eventStatus = EventType.MOVE;
                }
                oldx = ex;
                oldy = ey;
                // Returning true claims the gesture so the following ACTION_MOVE events reach this
                // view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                eventStatus = EventType.IDLE;
                return false;
            case MotionEvent.ACTION_MOVE:
                // Step since the last event; the DELETE, MIRROR and IDLE modes match no branch and
                // only cause a redraw.
                float dx = ex - oldx;
                float dy = ey - oldy;
                if (eventStatus == EventType.MOVE) {
                    updatePos(dx, dy);
                } else if (eventStatus == EventType.ROTATE) {
                    updateRotateAndScale(dx, dy);
                } else if (eventStatus == EventType.SCALEXL) {
                    updateScaleX(eventScaleXL, dx, dy);
                } else if (eventStatus == EventType.SCALEXR) {
                    updateScaleX(eventScaleXR, dx, dy);
                } else if (eventStatus == EventType.SCALEYT) {
                    updateScaleY(eventScaleYT, dx, dy);
                } else if (eventStatus == EventType.SCALEYB) {
                    updateScaleY(eventScaleYB, dx, dy);
                }
                invalidate();
                oldx = ex;
                oldy = ey;
                return true;
        }
        return handled;
    }

    /**
     * Translation commutes with the rotation about the sticker's center, so the matrix and every
     * rect, rotated hit regions included, shift by the same step.
     */
    public void updatePos(float dx, float dy) {
        matrixSticker.postTranslate(dx, dy);
        desRectSticker.offset(dx, dy);
        desRectDelete.offset(dx, dy);
        desRectMirrir.offset(dx, dy);
        desRectRotateScale.offset(dx, dy);
        desScaleXL.offset(dx, dy);
        desScaleXR.offset(dx, dy);
        desScaleYT.offset(dx, dy);
        desScaleYB.offset(dx, dy);
        eventRectDelete.offset(dx, dy);
        eventRectMirrir.offset(dx, dy);
        eventRectRotateScale.offset(dx, dy);
        eventScaleXL.offset(dx, dy);
        eventScaleXR.offset(dx, dy);
        eventScaleYT.offset(dx, dy);
        eventScaleYB.offset(dx, dy);
    }

    /**
     * Compares the vector a, from the sticker center to the rotate handle, with the vector b to
     * the handle moved by the drag. Their length ratio is the uniform scale and the angle between
     * them is the rotation. For example, center (500, 400), handle (600, 400) and drag (0, 100)
     * give a = (100, 0) and b = (100, 100). That is a scale of 1.414 and a turn of +45 degrees.
     */
    public void updateRotateAndScale(float dx, float dy) {
        float cenx = desRectSticker.centerX();
        float ceny = desRectSticker.centerY();
        float rightx = eventRectRotateScale.centerX();
        float righty = eventRectRotateScale.centerY();

        float ax = rightx - cenx;
        float ay = righty - ceny;
        float bx = rightx + dx - cenx;
        float by = righty + dy - ceny;

        float anorm = (float) Math.sqrt(ax * ax + ay * ay);
        float bnorm = (float) Math.sqrt(bx * bx + by * by);

        float scale = bnorm / anorm;
        // A step that would make the sticker narrower than a vertical stretch bar is dropped
        // whole, rotation included.
        if (desRectSticker.width() * scale < desScaleYB.width()) {
            return;
        }

        // Scales about the center, so the center stays fixed and the later rotation pivots on the
        // same point.
        matrixSticker.postScale(scale, scale, desRectSticker.centerX(), desRectSticker.centerY());
        RectUtil.scaleRect(desRectSticker, scale);
        offsetTool();

        // Rounding can push the cosine slightly outside [-1, 1], where acos gives NaN; such a step
        // keeps the scale but skips the rotation.
        double cos = (ax * bx + ay * by) / (anorm * bnorm);
        if (cos > 1.0 || cos < -1.0) {
            return;
        }

        // the sign of the cross product gives the rotation direction
        float angle = (ax * by - bx * ay > 0 ? 1 : -1) * (float) Math.toDegrees(Math.acos(cos));
        roatetAngle += angle;
        matrixSticker.postRotate(angle, desRectSticker.centerX(), desRectSticker.centerY());
        // offsetTool has just put the hit regions back in their unrotated places, so each is
        // rotated by the whole roatetAngle, not just this step's angle.
        RectUtil.rotateRect(eventRectDelete, desRectSticker.centerX(), desRectSticker.centerY(), roatetAngle);
        RectUtil.rotateRect(eventRectMirrir, desRectSticker.centerX(), desRectSticker.centerY(), roatetAngle);
        RectUtil.rotateRect(eventRectRotateScale, desRectSticker.centerX(), desRectSticker.centerY(), roatetAngle);
        RectUtil.rotateRect(eventScaleXL, desRectSticker.centerX(), desRectSticker.centerY(), roatetAngle);
        RectUtil.rotateRect(eventScaleXR, desRectSticker.centerX(), desRectSticker.centerY(), roatetAngle);
        RectUtil.rotateRect(eventScaleYT, desRectSticker.centerX(), desRectSticker.centerY(), roatetAngle);
        RectUtil.rotateRect(eventScaleYB, desRectSticker.centerX(), desRectSticker.centerY(), roatetAngle);
    }

    /**
     * Rotates the handle and the dragged point back by -roatetAngle, so the stretch is measured
     * along the sticker's own x axis. With center x 500, a right handle at 750 dragged to 800
     * gives scalex = 300 / 250 = 1.2. A left handle at 250 dragged to 200 gives -300 / -250 = 1.2
     * too, so either side stretches symmetrically about the center.
     */
    private void updateScaleX(RectF rectF, float dx, float dy) {
        float cenx = desRectSticker.centerX();
        float handleX = rectF.centerX();
        float handleY = rectF.centerY();
        mPoint.set(((int) handleX), (int) handleY);
        RectUtil.rotatePoint(mPoint, desRectSticker.centerX(), desRectSticker.centerY(), -roatetAngle);
        float ox = mPoint.x;
        mPoint.set(((int) (handleX + dx)), (int) (handleY + dy));
        RectUtil.rotatePoint(mPoint, desRectSticker.centerX(), desRectSticker.centerY(), -roatetAngle);
        float dstx = mPoint.x;
        float scalex = (dstx - cenx) / (ox - cenx);
        // A drag across the center gives a negative factor, and that fails this minimum-width
        // check, so the sticker cannot be flipped or shrunk below one stretch bar.
        if (desRectSticker.width() * scalex < scaleBitY.getWidth()) {
            return;
        }

        Log.e("sticker", roatetAngle + "aaa");
        // Undoing the rotation, stretching and then rotating again makes the matrix stretch the
        // sticker along its own axis instead of the screen's x axis.
        matrixSticker.postRotate(-roatetAngle, desRectSticker.centerX(), desRectSticker.centerY());
        matrixSticker.postScale(scalex, 1, desRectSticker.centerX(), desRectSticker.centerY());
        matrixSticker.postRotate(roatetAngle, desRectSticker.centerX(), desRectSticker.centerY());
        RectUtil.scaleRectX(desRectSticker, scalex);
        offsetTool();
        RectUtil.rotateRect(eventRectDelete, desRectSticker.centerX(), desRectSticker.centerY(), roatetAngle);
        RectUtil.rotateRect(eventRectMirrir, desRectSticker.centerX(), desRectSticker.centerY(), roatetAngle);
        RectUtil.rotateRect(eventRectRotateScale, desRectSticker.centerX(), desRectSticker.centerY(), roatetAngle);
        RectUtil.rotateRect(eventScaleXL, desRectSticker.centerX(), desRectSticker.centerY(), roatetAngle);
        RectUtil.rotateRect(eventScaleXR, desRectSticker.centerX(), desRectSticker.centerY(), roatetAngle);
        RectUtil.rotateRect(eventScaleYT, desRectSticker.centerX(), desRectSticker.centerY(), roatetAngle);
        RectUtil.rotateRect(eventScaleYB, desRectSticker.centerX(), desRectSticker.centerY(), roatetAngle);
    }


    /**
     * Same as updateScaleX along the sticker's own y axis. The minimum height is one horizontal
     * stretch bar, so a drag across the center is rejected.
     */
    private void updateScaleY(RectF rectF, float dx, float dy) {
        float ceny = desRectSticker.centerY();
        float handleX = rectF.centerX();
        float handleY = rectF.centerY();
        mPoint.set((int) handleX, (int) handleY);
        RectUtil.rotatePoint(mPoint, desRectSticker.centerX(), desRectSticker.centerY(), -roatetAngle);
        float oy = mPoint.y;
        mPoint.set((int) (handleX + dx), (int) (handleY + dy));
        RectUtil.rotatePoint(mPoint, desRectSticker.centerX(), desRectSticker.centerY(), -roatetAngle);
        float dsty = mPoint.y;
        float scaley = (dsty - ceny) / (oy - ceny);
        if (desRectSticker.height() * scaley < scaleBitX.getHeight()) {
            return;
        }

        matrixSticker.postRotate(-roatetAngle, desRectSticker.centerX(), desRectSticker.centerY());
        matrixSticker.postScale(1, scaley, desRectSticker.centerX(), desRectSticker.centerY());
        matrixSticker.postRotate(roatetAngle, desRectSticker.centerX(), desRectSticker.centerY());
        RectUtil.scaleRectY(desRectSticker, scaley);
        offsetTool();
        RectUtil.rotateRect(eventRectDelete, desRectSticker.centerX(), desRectSticker.centerY(), roatetAngle);
        RectUtil.rotateRect(eventRectMirrir, desRectSticker.centerX(), desRectSticker.centerY(), roatetAngle);
        RectUtil.rotateRect(eventRectRotateScale, desRectSticker.centerX(), desRectSticker.centerY(), roatetAngle);
        RectUtil.rotateRect(eventScaleXL, desRectSticker.centerX(), desRectSticker.centerY(), roatetAngle);
        RectUtil.rotateRect(eventScaleXR, desRectSticker.centerX(), desRectSticker.centerY(), roatetAngle);
        RectUtil.rotateRect(eventScaleYT, desRectSticker.centerX(), desRectSticker.centerY(), roatetAngle);
        RectUtil.rotateRect(eventScaleYB, desRectSticker.centerX(), desRectSticker.centerY(), roatetAngle);
    }

    // flips the sticker horizontally in its unrotated frame
    private void updateMirror() {
        // Scaling x by -1 about left maps [left, right] to [left - width, left], and the translate
        // by width brings it back. For example, with left 250 and width 500, x = 750 goes to -250
        // and then to 250, which is a flip about the center; the y pivot does not matter because y
        // is unscaled.
        matrixSticker.postRotate(-roatetAngle, desRectSticker.centerX(), desRectSticker.centerY());
        matrixSticker.postScale(-1, 1, desRectSticker.left, 0);
        matrixSticker.postTranslate(desRectSticker.width(), 0);
        matrixSticker.postRotate(roatetAngle, desRectSticker.centerX(), desRectSticker.centerY());
    }

    /**
     * Re-centers every handle rect on its corner or edge midpoint of the resized desRectSticker,
     * keeping each rect's size. The hit regions are left unrotated, so callers must rotate them
     * again.
     */
    private void offsetTool() {
        desRectDelete.offsetTo(desRectSticker.left - deleteBit.getWidth() / 2, desRectSticker.top - deleteBit.getWidth() / 2);
        desRectRotateScale.offsetTo(desRectSticker.right - rotateBit.getWidth() / 2, desRectSticker.bottom - rotateBit.getWidth() / 2);
        desRectMirrir.offsetTo(desRectSticker.right - mirrorBit.getWidth() / 2, desRectSticker.top - mirrorBit.getWidth() / 2);
        desScaleXL.offsetTo(desRectSticker.left - scaleBitX.getWidth() / 2, desRectSticker.bottom - desRectSticker.height() / 2 - scaleBitX.getHeight() / 2);
        desScaleXR.offsetTo(desRectSticker.right - scaleBitX.getWidth() / 2, desRectSticker.bottom - desRectSticker.height() / 2 - scaleBitX.getHeight() / 2);
        desScaleYT.offsetTo(desRectSticker.right - desRectSticker.width() / 2 - scaleBitY.getWidth() / 2, desRectSticker.top - scaleBitY.getHeight() / 2);
        desScaleYB.offsetTo(desRectSticker.right - desRectSticker.width() / 2 - scaleBitY.getWidth() / 2, desRectSticker.bottom - scaleBitY.getHeight() / 2);

        eventRectDelete.offsetTo(desRectSticker.left - deleteBit.getWidth() / 2, desRectSticker.top - deleteBit.getWidth() / 2);
        eventRectRotateScale.offsetTo(desRectSticker.right - rotateBit.getWidth() / 2, desRectSticker.bottom - rotateBit.getWidth() / 2);
        eventRectMirrir.offsetTo(desRectSticker.right - mirrorBit.getWidth() / 2, desRectSticker.top - mirrorBit.getWidth() / 2);
        eventScaleXL.offsetTo(desRectSticker.left - scaleBitX.getWidth()*2, desRectSticker.bottom - desRectSticker.height() / 2 - scaleBitX.getHeight() / 2);
        eventScaleXR.offsetTo(desRectSticker.right - scaleBitX.getWidth()*2, desRectSticker.bottom - desRectSticker.height() / 2 - scaleBitX.getHeight() / 2);
        eventScaleYT.offsetTo(desRectSticker.right - desRectSticker.width() / 2 - scaleBitY.getWidth() / 2, desRectSticker.top - scaleBitY.getHeight()*2);
        eventScaleYB.offsetTo(desRectSticker.right - desRectSticker.width() / 2 - scaleBitY.getWidth() / 2, desRectSticker.bottom - scaleBitY.getHeight()*2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Clipping to the picture area also clips the sticker, frame and handles at the picture's
        // edges.
        canvas.clipRect(clipOutRect);
        canvas.drawBitmap(bitmapPicture, null, clipOutRect, null);
        if (bitmapSticker == null) {
            return;
        }

        canvas.save();
        canvas.translate(clipOutRect.left, clipOutRect.top);
        // If filterMode matches none of the three modes, the paint keeps a null transfer mode and
        // the sticker is drawn normally.
        if (TextUtils.equals(filterMode, Constants.SCREEN)) {
            mStickerPaint.setXfermode(screen);
        } else if (TextUtils.equals(filterMode, Constants.OVERLAY)) {
            mStickerPaint.setXfermode(overlay);
        } else if (TextUtils.equals(filterMode, Constants.MULTIPLY)) {
            mStickerPaint.setXfermode(multiply);
        }
        canvas.drawBitmap(bitmapSticker, matrixSticker, mStickerPaint);
        // Resets the blend mode so it does not carry over into the next draw or into
        // getResoultBitmap.
        mStickerPaint.setXfermode(null);
        canvas.restore();

        canvas.setDrawFilter(paintFlagsDrawFilter);
        canvas.save();
        canvas.translate(clipOutRect.left, clipOutRect.top);
        // Rotating the canvas about the sticker center turns the unrotated desRect frame and
        // handles to line up with the sticker drawn through matrixSticker.
        canvas.rotate(roatetAngle, desRectSticker.centerX(), desRectSticker.centerY());
        canvas.drawRect(desRectSticker, mBoxPaint);
        // The stretch handles are drawn as filled rounded bars in mLinePaint rather than with
        // their bitmaps.
        canvas.drawRoundRect(desScaleXL, 10, 10, mLinePaint);
        canvas.drawRoundRect(desScaleXR, 10, 10, mLinePaint);
        canvas.drawRoundRect(desScaleYT, 10, 10, mLinePaint);
        canvas.drawRoundRect(desScaleYB, 10, 10, mLinePaint);
        canvas.drawBitmap(deleteBit, srcStickerTool, desRectDelete, null);
        canvas.drawBitmap(mirrorBit, srcStickerTool, desRectMirrir, null);
        canvas.drawBitmap(rotateBit, srcStickerTool, desRectRotateScale, null);
        canvas.restore();
    }

    /**
     * Maps a 0 to 100 progress to the sticker's alpha; for example, 50 gives (int) 127.5 = 127.
     */
    public void setProgressBar(float progress) {
        mStickerPaint.setAlpha((int) (progress / 100 * 255));
        invalidate();
    }

    /**
     * Draws the sticker straight onto bitmapPicture, which works because matrixSticker is in
     * picture pixels. The picture is changed in place and returned as the same object, so it must
     * be mutable, or Canvas throws. The alpha from setProgressBar carries into the result.
     */
    public Bitmap getResoultBitmap() {
        Canvas canvas = new Canvas(bitmapPicture);
        if (TextUtils.equals(filterMode, Constants.SCREEN)) {
            mStickerPaint.setXfermode(screen);
        } else if (TextUtils.equals(filterMode, Constants.OVERLAY)) {
            mStickerPaint.setXfermode(overlay);
        } else if (TextUtils.equals(filterMode, Constants.MULTIPLY)) {
            mStickerPaint.setXfermode(multiply);
        }
        // A deleted sticker leaves the picture as it is.
        if (bitmapSticker != null) {
            canvas.drawBitmap(bitmapSticker, matrixSticker, mStickerPaint);
        }
        mStickerPaint.setXfermode(null);
        return bitmapPicture;
    }

    /**
     * Recycles the caller's picture, which is also the bitmap returned by getResoultBitmap, so
     * neither may be used afterwards. The view must not be drawn again, since onDraw needs
     * bitmapPicture.
     */
    public void destory() {
        if (bitmapPicture != null && !bitmapPicture.isRecycled()) {
            bitmapPicture.recycle();
            bitmapPicture = null;
        }

        if (bitmapSticker != null && !bitmapSticker.isRecycled()) {
            bitmapSticker.recycle();
            bitmapSticker = null;
        }

        if (deleteBit != null && !deleteBit.isRecycled()) {
            deleteBit.recycle();
            deleteBit = null;
        }

        if (mirrorBit != null && !mirrorBit.isRecycled()) {
            mirrorBit.recycle();
            mirrorBit = null;
        }
        if (rotateBit != null && !rotateBit.isRecycled()) {
            rotateBit.recycle();
            rotateBit = null;
        }
        if (scaleBitX != null && !scaleBitX.isRecycled()) {
            scaleBitX.recycle();
            scaleBitX = null;
        }
        if (scaleBitY != null && !scaleBitY.isRecycled()) {
            scaleBitY.recycle();
            scaleBitY = null;
        }
    }

    /**
     * The listener runs on ACTION_DOWN inside the delete handle, after the sticker has been
     * cleared but before the redraw.
     */
    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public interface DeleteListener {
        void onDelete();
    }
}
