/*
 * Shows a bitmap with a movable, resizable crop box over it and cuts the chosen region out as a
 * new bitmap. setBitmapPicture must run first: it centres the image, builds the bitmap matrix and
 * the image bounds, and calls resetRectFs to place the crop box and its four corner handles.
 * onTouchEvent picks one gesture state on each press. On every move it then either drags the whole
 * box with updatePos or resizes it from the pressed corner, freely with updateScaleFree or at a
 * fixed ratio with updateScaleOther, and onDraw paints the result. All crop, handle and hit rects
 * share one frame whose origin is the top-left of clipOutRect, which is why touches subtract that
 * corner and drawing translates by it.
 */
package com.belravan.photofilters.widget.edit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Region;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.belravan.photofilters.R;
import com.belravan.photofilters.utils.Constants;
import com.belravan.photofilters.utils.RectUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CropView extends View {
    /**
     * Width and height of the current bitmap in pixels, before any CROPSCALE scaling.
     */
    private float mWidth,mHeight;
    /**
     * View-space rect of the unscaled bitmap centred in the measured view; its top-left corner is
     * the origin of the crop frame, and while it is null nothing is drawn.
     */
    private RectF clipOutRect;
    private Bitmap bitmapPicture;
    /**
     * Maps bitmap pixels to view space: it first moves the image to clipOutRect's corner, then
     * scales it by CROPSCALE about that rect's centre.
     */
    private Matrix matrixBitmap;
    private Paint mBoxPaint;
    /**
     * Bounds of the scaled image in the crop frame; moves and resizes clamp the box or the dragged
     * corner to them.
     */
    private float originalLeft,originalTop,originalRight,originalBottom;
    private Point mPoint = new Point();
    /**
     * Set on ACTION_DOWN to the pressed corner or MOVE, and back to IDLE on up or cancel; the
     * resize methods read it to know which edges to move.
     */
    private int eventStatus = EventType.IDLE;//当前事件状态
    /**
     * Ratio mode of the box; FREE lets width and height change independently.
     */
    private int mScaleType = ScaleType.FREE;
    /**
     * Touch position from the previous move event, used for the per-event steps of dragging and
     * free resizing.
     */
    private float oldx,oldy;//move
    /**
     * Touch position at ACTION_DOWN; fixed-ratio resizing uses the total offset from it rather
     * than per-event steps.
     */
    private float startX,startY;
    /**
     * Factor last applied by updateScaleOther in this gesture, reset to 1 on each press so the box
     * can be rolled back to its size at the press.
     */
    private float oldScaleX,oldScaleY;//scale
    /**
     * Box size captured at ACTION_DOWN; the fixed-ratio factors are applied to these values, not
     * to the current size.
     */
    private float cropWidth,cropHeight;
    /**
     * desRectBit holds the image bounds in the crop frame, and desRectCrop holds the crop box in
     * the same frame.
     */
    private RectF desRectBit,desRectCrop;
    /**
     * Target width divided by height for the fixed-ratio modes, for example 1.5 for 3:2.
     */
    private float floatScale;
    /**
     * Drawn corner handles, squares of side 2*scaleRadius centred on the box corners.
     */
    private RectF desRectTL;
    private RectF desRectBR;
    private RectF desRectTR;
    private RectF desRectBL;
    /**
     * Touch targets for the corners, twice as wide as the drawn handles, so a press slightly off a
     * handle still grabs it.
     */
    private RectF eventRectTL;
    private RectF eventRectBR;
    private RectF eventRectTR;
    private RectF eventRectBL;
    private Paint mScalePaint;
    private Paint mLinePaint;
    /**
     * Handle radius in pixels; it also sets the hit-area size and the minimum box size.
     */
    private int scaleRadius;
    private int scaleMinSize;
    private int maskColor;

    public CropView(Context context) {
        this(context,null);
    }

    public CropView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * The constructor only prepares paints and sizes; the image and crop rects are built later by
     * setBitmapPicture.
     */
    public CropView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBoxPaint = new Paint();
        mBoxPaint.setColor(ContextCompat.getColor(context,R.color.white_100));
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setStrokeWidth(context.getResources().getDimension(R.dimen.dp_2));
        mBoxPaint.setAntiAlias(true);
        mScalePaint = new Paint();
        mScalePaint.setColor(ContextCompat.getColor(context,R.color.white_100));
        mScalePaint.setStyle(Paint.Style.FILL);
        mScalePaint.setAntiAlias(true);
        mLinePaint = new Paint();
        mLinePaint.setColor(ContextCompat.getColor(context,R.color.white_50));
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(context.getResources().getDimension(R.dimen.dp_1));
        mLinePaint.setAntiAlias(true);
        scaleRadius = context.getResources().getDimensionPixelOffset(R.dimen.dp_10);
        // The minimum box edge equals one handle's diameter, and resize steps whose checked size
        // falls below it are rejected.
        scaleMinSize = scaleRadius * 2;
        maskColor = ContextCompat.getColor(context,R.color.black_50);
    }
    //设置bitmap 重设定边框区域
    public void setBitmapPicture(Bitmap bitmapPicture){
        // The centring uses the measured view size, so this has to run after the view is measured;
        // called earlier, the image is centred on the view's origin instead.
        this.bitmapPicture = bitmapPicture;
        mWidth = bitmapPicture.getWidth();
        mHeight = bitmapPicture.getHeight();
        // Example: a 400x300 bitmap in a 1000x800 view gives clipOutRect (300,250,700,550).
        clipOutRect = new RectF(getMeasuredWidth()/2-mWidth/2,getMeasuredHeight()/2-mHeight/2,getMeasuredWidth()/2+mWidth/2,getMeasuredHeight()/2+mHeight/2);
        matrixBitmap = new Matrix();
        // Translating first and then scaling about clipOutRect's centre makes the image grow or
        // shrink around the middle of the view rather than from its corner.
        matrixBitmap.postTranslate(clipOutRect.left,clipOutRect.top);
        matrixBitmap.postScale(Constants.CROPSCALE,Constants.CROPSCALE,clipOutRect.centerX(),clipOutRect.centerY());
        // The image bounds start as the bitmap rect at the crop-frame origin and are scaled with
        // the same RectUtil.scaleRect call later applied to the crop box, so the box and the image
        // share one scale.
        desRectBit = new RectF(0,0,mWidth,mHeight);
        RectUtil.scaleRect(desRectBit,Constants.CROPSCALE);
        originalLeft = desRectBit.left;
        originalTop = desRectBit.top;
        originalRight = desRectBit.right;
        originalBottom = desRectBit.bottom;
        // Each new bitmap starts in FREE mode, with the box covering the whole image.
        resetRectFs(ScaleType.FREE);
    }
    //设置Type  重绘制边框区域 初始化各rect位置
    private void resetRectFs(int scaleType){
        // Builds the default box for the mode in unscaled bitmap pixels, scales it like the image,
        // then rebuilds all eight handle rects around it. FREE covers the whole bitmap; a ratio
        // mode gets the largest centred box of that ratio inside the bitmap.
        mScaleType = scaleType;
        if(mScaleType == ScaleType.FREE){
            desRectCrop = new RectF(0,0,mWidth,mHeight);
        }else{
            if(mScaleType == ScaleType.SCALE_1_1){//1:1
                floatScale = 1.0f;
            }else if(mScaleType == ScaleType.SCALE_3_2){//3:2 横向
                floatScale = 1.5f;
            }else if(mScaleType == ScaleType.SCALE_2_3){//2:3
                floatScale = 0.66666666666f;
            }else if(mScaleType == ScaleType.SCALE_4_3){//4:3
                floatScale = 1.33333333333f;
            }else if(mScaleType == ScaleType.SCALE_3_4){//3:4
                floatScale = 0.75f;
            }else if(mScaleType == ScaleType.SCALE_5_4){//5:4
                floatScale = 1.25f;
            }else if(mScaleType == ScaleType.SCALE_4_5){//4:5
                floatScale = 0.8f;
            }else if(mScaleType == ScaleType.SCALE_16_9){//16:9 横向
                floatScale = 1.77777777777f;
            }else if(mScaleType == ScaleType.SCALE_9_16){//9:16
                floatScale = 0.5625f;
            }else if(mScaleType == ScaleType.SCALE_21_9){//21:9
                floatScale = 2.33333333333f;
            }else if(mScaleType == ScaleType.SCALE_9_21){//9:21
                floatScale = 0.42857142857f;
            }
            // When the bitmap is relatively wider than the target, the box takes the full height
            // and is centred horizontally; otherwise it takes the full width and is centred
            // vertically. Example: a 1000x800 bitmap at 16:9 has w/h 1.25 < 1.78, so the box is
            // 1000 wide and 1000/1.78 = 562.5 tall, from y 118.75 to 681.25.
            float tempBW = mWidth,tempBH = mHeight;
            if(tempBW < tempBH && floatScale < 1){
                if(tempBW/tempBH > floatScale){
                    desRectCrop = new RectF(tempBW/2-floatScale*tempBH/2,0,tempBW/2+floatScale*tempBH/2,tempBH);
                }else{
                    desRectCrop = new RectF(0,tempBH/2-tempBW/floatScale/2,tempBW,tempBH/2+tempBW/floatScale/2);
                }
            }else{
                // A portrait bitmap with a ratio of 1 or more is limited by its width, since a
                // height of w/ratio never exceeds w, which is less than h.
                if(tempBW < tempBH){
                    desRectCrop = new RectF(0,tempBH/2-tempBW/floatScale/2,tempBW,tempBH/2+tempBW/floatScale/2);
                }else{
                    if(tempBW/tempBH < floatScale){
                        desRectCrop = new RectF(0,tempBH/2-tempBW/floatScale/2,tempBW,tempBH/2+tempBW/floatScale/2);
                    }else{
                        desRectCrop = new RectF(tempBW/2-floatScale*tempBH/2,0,tempBW/2+floatScale*tempBH/2,tempBH);
                    }
                }
            }
        }
        // Scaling after the fit keeps the box in the same frame and scale as desRectBit, so it
        // lines up with the drawn image.
        RectUtil.scaleRect(desRectCrop,Constants.CROPSCALE);
        desRectTL = new RectF(desRectCrop.left - scaleRadius,desRectCrop.top - scaleRadius,desRectCrop.left + scaleRadius,desRectCrop.top + scaleRadius);
        desRectTR = new RectF(desRectCrop.right - scaleRadius,desRectCrop.top - scaleRadius,desRectCrop.right + scaleRadius,desRectCrop.top + scaleRadius);
        desRectBR = new RectF(desRectCrop.right - scaleRadius,desRectCrop.bottom - scaleRadius,desRectCrop.right + scaleRadius,desRectCrop.bottom + scaleRadius);
        desRectBL = new RectF(desRectCrop.left - scaleRadius,desRectCrop.bottom - scaleRadius,desRectCrop.left + scaleRadius,desRectCrop.bottom + scaleRadius);
        // Hit areas span four radii, double the drawn handles, and are centred on the same
        // corners.
        eventRectTL = new RectF(desRectCrop.left - scaleRadius*2,desRectCrop.top - scaleRadius*2,desRectCrop.left + scaleRadius*2,desRectCrop.top + scaleRadius*2);
        eventRectTR = new RectF(desRectCrop.right - scaleRadius*2,desRectCrop.top - scaleRadius*2,desRectCrop.right + scaleRadius*2,desRectCrop.top + scaleRadius*2);
        eventRectBR = new RectF(desRectCrop.right - scaleRadius*2,desRectCrop.bottom - scaleRadius*2,desRectCrop.right + scaleRadius*2,desRectCrop.bottom + scaleRadius*2);
        eventRectBL = new RectF(desRectCrop.left - scaleRadius*2,desRectCrop.bottom - scaleRadius*2,desRectCrop.left + scaleRadius*2,desRectCrop.bottom + scaleRadius*2);
        // postInvalidate schedules the redraw and, unlike invalidate, may be called off the UI
        // thread.
        postInvalidate();
    }

    /**
     * Needs setBitmapPicture to have run, since it reads clipOutRect and the hit rects. Each touch
     * is converted into the crop frame, a gesture is chosen on press, and every move is routed to
     * dragging or to corner resizing.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        boolean isDispatch = super.onTouchEvent(event);
        int action = event.getAction();
        // Subtracting clipOutRect's corner puts the touch in the same frame as desRectCrop and the
        // hit rects.
        float x = event.getX()-clipOutRect.left;
        float y = event.getY()-clipOutRect.top;
        switch (action & MotionEvent.ACTION_MASK){
            // Corners are tested TL, TR, BR, BL; where hit areas overlap on a small box, the first
            // match wins, and a press anywhere else, even outside the box, starts a drag.
            case MotionEvent.ACTION_DOWN:
                //判断是否点中四角区域
                if(eventRectTL.contains(x,y)){
                    eventStatus = EventType.SCALETL;
                }else if(eventRectTR.contains(x,y)){
                    eventStatus = EventType.SCALETR;
                }else if(eventRectBR.contains(x,y)){
                    eventStatus = EventType.SCALEBR;
                }else if(eventRectBL.contains(x,y)){
                    eventStatus = EventType.SCALEBL;
                }else {
                    eventStatus = EventType.MOVE;
                }
                oldx = x;
                oldy = y;
                startX = x;
                startY = y;
                // Resetting the applied factor to 1 and capturing the size means the first
                // updateScaleOther call of this gesture rolls nothing back.
                oldScaleX = 1;
                oldScaleY = 1;
                cropWidth = desRectCrop.width();
                cropHeight = desRectCrop.height();
                // Returning true for the press claims the rest of the gesture, so the move events
                // arrive here.
                isDispatch = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Step since the last handled event; dragging and FREE resizing consume these
                // steps.
                float moveX = x - oldx;
                float moveY = y - oldy;
                if(eventStatus == EventType.SCALETL){
                    // Fixed-ratio resizing instead gets the total offset from the press, because
                    // updateScaleOther rebuilds the box from its size at press every time.
                    if (mScaleType == ScaleType.FREE)
                        updateScaleFree(eventRectTL, moveX, moveY);
                    else
                        updateScaleOther(eventRectTL, x - startX, y - startY);
                }else if(eventStatus == EventType.SCALETR){
                    if (mScaleType == ScaleType.FREE)
                        updateScaleFree(eventRectTR, moveX, moveY);
                    else
                        updateScaleOther(eventRectTR, x - startX, y - startY);
                }else if(eventStatus == EventType.SCALEBR){
                    if (mScaleType == ScaleType.FREE)
                        updateScaleFree(eventRectBR, moveX, moveY);
                    else
                        updateScaleOther(eventRectBR, x - startX, y - startY);
                }else if(eventStatus == EventType.SCALEBL){
                    if (mScaleType == ScaleType.FREE)
                        updateScaleFree(eventRectBL, moveX, moveY);
                    else
                        updateScaleOther(eventRectBL, x - startX, y - startY);
                }else {
                    updatePos(moveX,moveY);
                }
                invalidate();
                // The previous position is updated only after handling, so each step is measured
                // from the last handled event.
                oldx = x;
                oldy = y;
                isDispatch = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up and cancel end the gesture the same way, keeping whatever the moves already
                // applied.
                eventStatus = EventType.IDLE;
                isDispatch = false;
                break;
        }

        return isDispatch;
    }
    //移动框内区域
    public void updatePos(float desX,float desY){
        // Shifts the box and all eight handle rects together, then pushes them back inside the
        // image bounds one side at a time, so a drag stops at the image edge. Example: with the
        // left edge 5 px inside originalLeft, a step of -20 leaves it 15 px outside, and the left
        // check shifts everything by +15.
        desRectCrop.offset(desX,desY);
        desRectTL.offset(desX,desY);
        desRectTR.offset(desX,desY);
        desRectBR.offset(desX,desY);
        desRectBL.offset(desX,desY);
        eventRectTL.offset(desX,desY);
        eventRectTR.offset(desX,desY);
        eventRectBR.offset(desX,desY);
        eventRectBL.offset(desX,desY);
        // Corrections only shift and never resize, so the box keeps its size while it is held
        // against an edge.
        float tempValueX = 0,tempValueY = 0;
        if(desRectCrop.left < originalLeft){
            tempValueX = originalLeft - desRectCrop.left;
            desRectCrop.offset(tempValueX,0);
            desRectTL.offset(tempValueX,0);
            desRectTR.offset(tempValueX,0);
            desRectBR.offset(tempValueX,0);
            desRectBL.offset(tempValueX,0);
            eventRectTL.offset(tempValueX,0);
            eventRectTR.offset(tempValueX,0);
            eventRectBR.offset(tempValueX,0);
            eventRectBL.offset(tempValueX,0);
        }
        if(desRectCrop.top < originalTop){
            tempValueY = originalTop - desRectCrop.top;
            desRectCrop.offset(0,tempValueY);
            desRectTL.offset(0,tempValueY);
            desRectTR.offset(0,tempValueY);
            desRectBR.offset(0,tempValueY);
            desRectBL.offset(0,tempValueY);
            eventRectTL.offset(0,tempValueY);
            eventRectTR.offset(0,tempValueY);
            eventRectBR.offset(0,tempValueY);
            eventRectBL.offset(0,tempValueY);
        }
        // Right and bottom are checked after left and top, so a box larger than the bounds would
        // end up aligned to the right and bottom edges.
        if(desRectCrop.right > originalRight){
            tempValueX = originalRight - desRectCrop.right;
            desRectCrop.offset(tempValueX,0);
            desRectTL.offset(tempValueX,0);
            desRectTR.offset(tempValueX,0);
            desRectBR.offset(tempValueX,0);
            desRectBL.offset(tempValueX,0);
            eventRectTL.offset(tempValueX,0);
            eventRectTR.offset(tempValueX,0);
            eventRectBR.offset(tempValueX,0);
            eventRectBL.offset(tempValueX,0);
        }
        if(desRectCrop.bottom > originalBottom){
            tempValueY = originalBottom - desRectCrop.bottom;
            desRectCrop.offset(0,tempValueY);
            desRectTL.offset(0,tempValueY);
            desRectTR.offset(0,tempValueY);
            desRectBR.offset(0,tempValueY);
            desRectBL.offset(0,tempValueY);
            eventRectTL.offset(0,tempValueY);
            eventRectTR.offset(0,tempValueY);
            eventRectBR.offset(0,tempValueY);
            eventRectBL.offset(0,tempValueY);
        }
    }
    //手动 随意缩放 事件区域和方框缩放
    public void updateScaleFree(RectF rectF,float desX,float desY){
        // Resizes from a corner without a fixed ratio: the dragged corner follows the finger while
        // the opposite edges stay put. The factor is the corner's new distance from the box centre
        // over its old distance. Example: a 200-wide box with centre x 100 and left edge 0,
        // dragged TL by -10, gives (-10-100)/(0-100) = 1.1, so left moves by 200*0.1/2 = 10 to -10
        // and the width becomes 210.
        float centerX = desRectCrop.centerX();
        float centerY = desRectCrop.centerY();
        float fixX = rectF.centerX();
        float fixY = rectF.centerY();
        float endX = fixX + desX;
        float endY = fixY + desY;
        // Only the two sides this corner controls are clamped to the image bounds; inward movement
        // is limited only by the size check below.
        if(eventStatus == EventType.SCALETL){
            if(endX < originalLeft){
                endX = originalLeft;
            }
            if(endY < originalTop){
                endY = originalTop;
            }
        }else if(eventStatus == EventType.SCALETR){
            if(endX > originalRight){
                endX = originalRight;
            }
            if(endY < originalTop){
                endY = originalTop;
            }
        }else if(eventStatus == EventType.SCALEBR){
            if(endX > originalRight){
                endX = originalRight;
            }
            if(endY > originalBottom){
                endY = originalBottom;
            }
        }else if(eventStatus == EventType.SCALEBL){
            if(endX < originalLeft){
                endX = originalLeft;
            }
            if(endY > originalBottom){
                endY = originalBottom;
            }
        }
        float deltaX = (endX-centerX)/(fixX-centerX);
        float deltaY = (endY-centerY)/(fixY-centerY);
        float tempWidth = desRectCrop.width()*deltaX;
        float tempHeight = desRectCrop.height()*deltaY;
        // The limits test width*factor, the size of a box scaled about its centre, not the
        // one-sided result applied below; a failing step is dropped whole and the box keeps its
        // last size.
        if (tempWidth < scaleMinSize || tempHeight < scaleMinSize || tempWidth > clipOutRect.width() || tempHeight > clipOutRect.height()) {
            return;
        }
        if(eventStatus == EventType.SCALETL){
            desRectCrop.left -= desRectCrop.width()*(deltaX-1)/2;
            desRectCrop.top -= desRectCrop.height()*(deltaY-1)/2;
        }else if(eventStatus == EventType.SCALETR){
            desRectCrop.right += desRectCrop.width()*(deltaX-1)/2;
            desRectCrop.top -= desRectCrop.height()*(deltaY-1)/2;
        }else if(eventStatus == EventType.SCALEBR){
            desRectCrop.right += desRectCrop.width()*(deltaX-1)/2;
            desRectCrop.bottom += desRectCrop.height()*(deltaY-1)/2;
        }else if(eventStatus == EventType.SCALEBL){
            desRectCrop.left -= desRectCrop.width()*(deltaX-1)/2;
            desRectCrop.bottom += desRectCrop.height()*(deltaY-1)/2;
        }
        // Only the edges of desRectCrop changed, so the handles must be re-placed at its new
        // corners.
        offsetTool();
    }
    //等比例形状缩放 事件和方框
    public void updateScaleOther(RectF rectF,float desX,float desY){
        // Undoing the last applied factor first returns the box to its size at press, so the
        // handle centre read next is the corner where the gesture began.
        olddesRectCrop();
        float fixX = rectF.centerX();
        float fixY = rectF.centerY();
        float endX = fixX + desX;
        float endY = fixY + desY;
        if(eventStatus == EventType.SCALETL){
            if(endX < originalLeft){
                endX = originalLeft;
            }
            if(endY < originalTop){
                endY = originalTop;
            }
        }else if(eventStatus == EventType.SCALETR){
            if(endX > originalRight){
                endX = originalRight;
            }
            if(endY < originalTop){
                endY = originalTop;
            }
        }else if(eventStatus == EventType.SCALEBR){
            if(endX > originalRight){
                endX = originalRight;
            }
            if(endY > originalBottom){
                endY = originalBottom;
            }
        }else if(eventStatus == EventType.SCALEBL){
            if(endX < originalLeft){
                endX = originalLeft;
            }
            if(endY > originalBottom){
                endY = originalBottom;
            }
        }
        // Each factor is the new length from the fixed opposite edge divided by the current
        // length.
        float deltaX,deltaY;
        if(eventStatus == EventType.SCALETL){
            deltaX = (desRectCrop.right-endX)/desRectCrop.width();
            deltaY = (desRectCrop.bottom-endY)/desRectCrop.height();
        }else if(eventStatus == EventType.SCALETR){
            deltaX = (endX-desRectCrop.left)/desRectCrop.width();
            deltaY = (desRectCrop.bottom-endY)/desRectCrop.height();
        }else if(eventStatus == EventType.SCALEBR){
            deltaX = (endX-desRectCrop.left)/desRectCrop.width();
            deltaY = (endY-desRectCrop.top)/desRectCrop.height();
        }else {
            deltaX = (desRectCrop.right-endX)/desRectCrop.width();
            deltaY = (endY-desRectCrop.top)/desRectCrop.height();
        }
        // Taking the smaller factor keeps the ratio and keeps the corner within whichever clamped
        // axis is tighter. Example: a 300x200 box dragged BR by (+30,+10) gives 330/300 = 1.1 and
        // 210/200 = 1.05, so both axes use 1.05 and the box becomes 315x210, still 3:2.
        deltaX = Math.min(deltaX,deltaY);
        deltaY = deltaX;
        float tempWidth = desRectCrop.width()*deltaX;
        float tempHeight = desRectCrop.height()*deltaY;
        if (tempWidth < scaleMinSize || tempHeight < scaleMinSize || tempWidth > clipOutRect.width() || tempHeight > clipOutRect.height()) {
            // Because the box was rolled back above, a rejected step reapplies the previous
            // factor, leaving the box at its last valid size.
            newdesRectCrop(oldScaleX,oldScaleY);
            return;
        }
        newdesRectCrop(deltaX,deltaY);
        // Stored so the next move can roll this step back.
        oldScaleX = deltaX;
        oldScaleY = deltaY;
    }
    //顺序 倒置
    private void olddesRectCrop(){
        // Inverse of newdesRectCrop: moves the dragged corner's edges back by the stored factor,
        // measured against the size at press. On the first move of a gesture the factor is 1 and
        // nothing moves.
        if(eventStatus == EventType.SCALETL){
            desRectCrop.left += cropWidth*(oldScaleX-1);
            desRectCrop.top += cropHeight*(oldScaleY-1);
        }else if(eventStatus == EventType.SCALETR){
            desRectCrop.right -= cropWidth*(oldScaleX-1);
            desRectCrop.top += cropHeight*(oldScaleY-1);
        }else if(eventStatus == EventType.SCALEBR){
            desRectCrop.right -= cropWidth*(oldScaleX-1);
            desRectCrop.bottom -= cropHeight*(oldScaleY-1);
        }else if(eventStatus == EventType.SCALEBL){
            desRectCrop.left += cropWidth*(oldScaleX-1);
            desRectCrop.bottom -= cropHeight*(oldScaleY-1);
        }
        offsetTool();
    }
    /**
     * Moves only the dragged corner's two edges, so the box becomes cropWidth*deltaX by
     * cropHeight*deltaY with the opposite corner fixed.
     */
    private void newdesRectCrop(float deltaX,float deltaY){
        if(eventStatus == EventType.SCALETL){
            desRectCrop.left -= cropWidth*(deltaX-1);
            desRectCrop.top -= cropHeight*(deltaY-1);
        }else if(eventStatus == EventType.SCALETR){
            desRectCrop.right += cropWidth*(deltaX-1);
            desRectCrop.top -= cropHeight*(deltaY-1);
        }else if(eventStatus == EventType.SCALEBR){
            desRectCrop.right += cropWidth*(deltaX-1);
            desRectCrop.bottom += cropHeight*(deltaY-1);
        }else if(eventStatus == EventType.SCALEBL){
            desRectCrop.left -= cropWidth*(deltaX-1);
            desRectCrop.bottom += cropHeight*(deltaY-1);
        }
        offsetTool();
    }
    /**
     * offsetTo moves each handle without changing its size, so the drawn handles stay centred on
     * the corners with the hit areas around them.
     */
    private void offsetTool(){
        desRectTL.offsetTo(desRectCrop.left - scaleRadius,desRectCrop.top - scaleRadius);
        desRectBR.offsetTo(desRectCrop.right - scaleRadius,desRectCrop.bottom - scaleRadius);
        desRectTR.offsetTo(desRectCrop.right - scaleRadius,desRectCrop.top - scaleRadius);
        desRectBL.offsetTo(desRectCrop.left - scaleRadius,desRectCrop.bottom - scaleRadius);
        eventRectTL.offsetTo(desRectCrop.left - scaleRadius*2,desRectCrop.top - scaleRadius*2);
        eventRectBR.offsetTo(desRectCrop.right - scaleRadius*2,desRectCrop.bottom - scaleRadius*2);
        eventRectTR.offsetTo(desRectCrop.right - scaleRadius*2,desRectCrop.top - scaleRadius*2);
        eventRectBL.offsetTo(desRectCrop.left - scaleRadius*2,desRectCrop.bottom - scaleRadius*2);
    }
    //设置选择的方框 并重绘制方框 初始化边框内允许移动的区域
    public void setmScaleType(int mScaleType) {
        // RESER re-applies the current mode, which resets the box to that mode's default position
        // and size; any other value switches to the new mode and resets the box the same way.
        resetRectFs(mScaleType == ScaleType.RESER?this.mScaleType:mScaleType);
    }
    //绘制方框和透明度值 外面区域黑色透明
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until a bitmap is set, nor after getResoultBitmap clears clipOutRect.
        if (clipOutRect == null) {
            return;
        }
        // The bitmap is drawn in view space through its matrix; everything after it is drawn in
        // the crop frame via the translate.
        canvas.drawBitmap(bitmapPicture,matrixBitmap,null);
        canvas.save();
        canvas.translate(clipOutRect.left,clipOutRect.top);
        // Clipping to the image and then subtracting the box limits the mask fill to the part of
        // the image outside the box.
        canvas.clipRect(desRectBit);
        canvas.clipRect(desRectCrop, Region.Op.DIFFERENCE);
        canvas.drawColor(maskColor);
        canvas.restore();
        canvas.save();
        canvas.translate(clipOutRect.left,clipOutRect.top);
        canvas.drawRect(desRectCrop,mBoxPaint);
        // Two horizontal and two vertical lines split the box into thirds.
        canvas.drawLine(desRectCrop.left,desRectCrop.bottom-desRectCrop.height()*1.f/3,desRectCrop.right,desRectCrop.bottom-desRectCrop.height()*1.f/3,mLinePaint);
        canvas.drawLine(desRectCrop.left,desRectCrop.bottom-desRectCrop.height()*2.f/3,desRectCrop.right,desRectCrop.bottom-desRectCrop.height()*2.f/3,mLinePaint);
        canvas.drawLine(desRectCrop.right-desRectCrop.width()*1.f/3,desRectCrop.top,desRectCrop.right-desRectCrop.width()*1.f/3,desRectCrop.bottom,mLinePaint);
        canvas.drawLine(desRectCrop.right-desRectCrop.width()*2.f/3,desRectCrop.top,desRectCrop.right-desRectCrop.width()*2.f/3,desRectCrop.bottom,mLinePaint);
        // Handles are squares with a corner radius of half their width, so they draw as circles.
        canvas.drawRoundRect(desRectTL,desRectTL.width()/2f,desRectTL.width()/2f,mScalePaint);
        canvas.drawRoundRect(desRectBR,desRectBR.width()/2f,desRectBR.width()/2f,mScalePaint);
        canvas.drawRoundRect(desRectTR,desRectTR.width()/2f,desRectTR.width()/2f,mScalePaint);
        canvas.drawRoundRect(desRectBL,desRectBL.width()/2f,desRectBL.width()/2f,mScalePaint);
        canvas.restore();
    }
    //截图
    public Bitmap getResoultBitmap(){
        // Removing the clipOutRect translation leaves a matrix from bitmap pixels to the crop
        // frame, and its inverse maps the box into pixel coordinates. Example: with a CROPSCALE of
        // 1 the matrix is the identity, so a box (50,40,250,190) crops a 200x150 region starting
        // at (50,40).
        matrixBitmap.postTranslate(-clipOutRect.left,-clipOutRect.top);
        Matrix matrix = new Matrix();
        matrixBitmap.invert(matrix);
        matrix.mapRect(desRectCrop);
        Bitmap bitmap;
        // Coordinates are truncated to int, and createBitmap requires the region to lie within the
        // bitmap.
        bitmap = Bitmap.createBitmap(bitmapPicture, (int) (desRectCrop.left), (int) (desRectCrop.top), (int) desRectCrop.width(), (int) (desRectCrop.height()));
        // This call changes matrixBitmap and desRectCrop in place and clears clipOutRect, so
        // setBitmapPicture must run again before the next crop; until then onDraw returns early.
        clipOutRect = null;
        return bitmap;
    }

    public void destory(){
        // Only a live bitmap is recycled, and the field is then cleared, so a second call does
        // nothing.
        if(bitmapPicture != null && !bitmapPicture.isRecycled()){
            bitmapPicture.recycle();
            bitmapPicture = null;
        }
    }

    /**
     * Ratio modes accepted by setmScaleType, named width:height; FREE is unconstrained and RESER
     * keeps the current mode. SOURCE retention limits the annotation to compile-time checks.
     */
    @IntDef({ScaleType.SCALE_1_1,ScaleType.SCALE_2_3,ScaleType.SCALE_3_2,ScaleType.SCALE_3_4,ScaleType.SCALE_4_3,
            ScaleType.SCALE_4_5,ScaleType.SCALE_5_4,ScaleType.SCALE_9_16,ScaleType.SCALE_16_9,ScaleType.SCALE_9_21,
            ScaleType.SCALE_21_9,ScaleType.FREE,ScaleType.RESER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ScaleType{
        int SCALE_1_1 = 1;
        int SCALE_3_2 = 2;
        int SCALE_2_3 = 3;
        int SCALE_4_3 = 4;
        int SCALE_3_4 = 5;
        int SCALE_5_4 = 6;
        int SCALE_4_5 = 7;
        int SCALE_16_9 = 8;
        int SCALE_9_16 = 9;
        int SCALE_21_9 = 10;
        int SCALE_9_21 = 11;
        int FREE = 0;
        int RESER = -1;
    }

    /**
     * Gesture states chosen on press: one per corner being resized, MOVE for dragging and IDLE
     * between gestures.
     */
    @IntDef({EventType.IDLE,EventType.SCALETL,EventType.SCALETR,EventType.SCALEBR,EventType.SCALEBL,EventType.MOVE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventType{
        int IDLE = 0;
        int SCALETL = 1;
        int SCALETR = 2;
        int SCALEBR = 3;
        int SCALEBL = 4;
        int MOVE = 5;
    }
}
