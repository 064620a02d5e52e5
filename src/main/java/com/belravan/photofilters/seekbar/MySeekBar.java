/*
 * Horizontal slider view that draws a track, a round thumb, an optional icon at the left and the
 * rounded value at the right. The constructor reads range, colors, sizes, icon and draw mode from
 * XML attributes. onMeasure fixes the track ends mLeft and mRight and places the thumb, and onDraw
 * paints everything from the current progress. Touch drags move mProgressX, turn it back into
 * progress and report it to a ProgressListener. getConfig hands out a builder seeded with the
 * current values, and its build() applies them through config, which ends in a relayout.
 */
package com.belravan.photofilters.seekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.belravan.photofilters.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MySeekBar extends View{


    /**
     * Thumb radius in px. It is kept clear at the left track end and beside the value text, and it
     * sets the default height (twice the radius) when the height is unspecified.
     */
    private  int mThumbRadius;
    private float progress;
   private  float progressTextMaxWidth;
    /**
     * mProgressX is the thumb center in px. dx is the offset between that center and the finger at
     * ACTION_DOWN, so a drag moves the thumb without snapping its center to the finger.
     */
    private float min , max ,mProgressX,dx;
    /**
     * In NONE mode the second-color segment runs from this value to the thumb; it defaults to the
     * starting progress.
     */
    private float mDefaultPoint;
    private int mThumbColor,progressSecondColor,progressTextColor, leftBitmapSize,leftBitmapRes, mHeight,
            progressFirstColor,progressSecondWidth,progressFirstWidth,progressTextSize,progressType;
    private Paint mPaint;
    /**
     * Track end x positions in px, set in onMeasure; they stay zero until the first measure pass.
     */
    private float mLeft, mRight;
    private PaintFlagsDrawFilter pfd;
    private Vibrator mVibrator;
    /**
     * True from a down on the thumb until up or cancel; while it holds, onDraw keeps the
     * finger-driven mProgressX instead of recomputing it from progress.
     */
    private boolean isThumbOnDragging;
    private Rect mRectText;
    private float progressPadding;
    private ProgressListener mProgressListener;
    private ConfigBuilder configBuilder;
    private Bitmap bitmapLeft;
    /**
     * Built on the first draw that has an icon, then reused on later draws.
     */
    private RectF bitmapLefRrectF;
    private LinearGradient shader;


    public MySeekBar(Context context) {
        this(context, null);
    }

    public MySeekBar(Context context,@Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public MySeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Must be recycled once every attribute is read, which happens right after the last read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MySeekBar, defStyleAttr, 0);

        mThumbRadius = a.getDimensionPixelSize(R.styleable.MySeekBar_thumbRadius, getResources().getDimensionPixelSize(R.dimen.dp_7));

        min = a.getFloat(R.styleable.MySeekBar_min, 0);
        max = a.getFloat(R.styleable.MySeekBar_max, 100);
        // progress defaults to min and mDefaultPoint defaults to progress, so by default the
        // highlighted segment starts at the initial value.
        progress = a.getFloat(R.styleable.MySeekBar_progress, min);
        mDefaultPoint=a.getFloat(R.styleable.MySeekBar_defaultPoint, progress);
        progressTextSize= a.getDimensionPixelSize(R.styleable.MySeekBar_progressTextSize, getResources().getDimensionPixelSize(R.dimen.sp_12));
        leftBitmapSize = a.getDimensionPixelSize(R.styleable.MySeekBar_leftBitmapSize, 0);
        leftBitmapRes = a.getResourceId(R.styleable.MySeekBar_leftBitmap, -1);
        progressFirstColor = a.getColor(R.styleable.MySeekBar_firstColor, ContextCompat.getColor(context,R.color.backg_4d));
        progressFirstWidth = a.getDimensionPixelSize(R.styleable.MySeekBar_firstWidth, getResources().getDimensionPixelSize(R.dimen.dp_2));
        progressSecondColor = a.getColor(R.styleable.MySeekBar_secondColor, ContextCompat.getColor(context,R.color.backg_f64));
        progressSecondWidth = a.getDimensionPixelSize(R.styleable.MySeekBar_secondWidth, getResources().getDimensionPixelSize(R.dimen.dp_2));
        mThumbColor = a.getColor(R.styleable.MySeekBar_thumbColor, ContextCompat.getColor(context,R.color.white_100));
        progressTextColor = a.getColor(R.styleable.MySeekBar_progressTextColor, mThumbColor);
        // Compared against ProgressType.NONE in onDraw; any other value draws the gradient track.
        progressType = a.getInteger(R.styleable.MySeekBar_progressType, ProgressType.NONE);


        a.recycle();
        mVibrator= (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        initData();
    }
    private void initData() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setFilterBitmap(true);
        mPaint.setTextSize(progressTextSize);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // Installed on the canvas in onDraw to force anti-aliasing and bitmap filtering on every
        // draw call.
        pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        mRectText = new Rect();

        int[] colors ={progressFirstColor,progressSecondColor};

         // Built before measuring, while mLeft, mRight and mHeight are still zero; onMeasure,
         // setProgressSecondColor and config rebuild it from whatever bounds are current then.
         shader = new LinearGradient(mLeft, mHeight/2, mRight, mHeight/2, colors, null, Shader.TileMode.CLAMP);

        bitmapLeft = BitmapFactory.decodeResource(getResources(), leftBitmapRes);
        progressPadding = getResources().getDimension(R.dimen.dp_1);

        // The width of "-100" sets the fixed text slot right of the track, so the track does not
        // shift as the number of digits changes; the value is then centered inside that slot.
        mPaint.getTextBounds("-100",0,4,mRectText);
        progressTextMaxWidth=mRectText.width();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // When the parent gives no height limit, the bar asks for just the thumb's diameter.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED){
            // Tall enough for the whole thumb.
            setMeasuredDimension(widthMeasureSpec, mThumbRadius * 2);

        }else {
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        }
        mHeight=getMeasuredHeight();

        // Example: zero padding, radius 14, icon 24 and padding 2 give mLeft 40; with width 400
        // and a 30 px text slot, mRight is 400-14-30-2 = 354.
        mLeft=getPaddingLeft()+mThumbRadius+leftBitmapSize+progressPadding;
        mRight=getMeasuredWidth()-getPaddingRight()-mThumbRadius-progressTextMaxWidth-progressPadding;
        // The gradient spans the measured track.
        shader = new LinearGradient(mLeft, mHeight / 2, mRight, mHeight / 2, new int[]{progressFirstColor, progressSecondColor}, null, Shader.TileMode.CLAMP);

        // Linear map from value to x. With range 0..100, progress 25 and the bounds above: 40 +
        // 314/100*25 = 118.5. max must differ from min, or the division yields a non-finite
        // position.
        mProgressX=mLeft+(mRight-mLeft)/(max-min)*(progress-min);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(pfd);
        // NONE mode draws the full track in the first color, then the second color from the
        // default point to the thumb. The segment can lie on either side: default 50 with progress
        // 20 paints it leftward from the middle.
        if (progressType ==MySeekBar.ProgressType.NONE){
            mPaint.setColor(progressFirstColor);
            mPaint.setStrokeWidth(progressFirstWidth);
            canvas.drawLine(mLeft, mHeight / 2, mRight, mHeight / 2, mPaint);

            mPaint.setColor(progressSecondColor);
            mPaint.setStrokeWidth(progressSecondWidth);
            float secondX = mLeft+ (mDefaultPoint - min) / (max - min) * (mRight-mLeft);
            canvas.drawLine(secondX, mHeight / 2, mProgressX, mHeight / 2, mPaint);
        }else {
            // SHADER mode strokes the whole track with the gradient. The shader is cleared
            // afterwards so that the text, icon and thumb draw in plain colors.
            mPaint.setShader(shader);
            mPaint.setStrokeWidth(progressFirstWidth);
            canvas.drawLine(mLeft, mHeight / 2, mRight, mHeight / 2, mPaint);
            mPaint.setShader(null);
        }


        // Centers the text vertically, and ascent is negative. Height 40, ascent -11 and descent 3
        // give (40-14)/2 + 11 = 24.
        float baseline =(mHeight - (mPaint.descent() -  mPaint.ascent())) / 2 - mPaint.ascent();

        String progressText = String.valueOf(Math.round(progress));
        mPaint.getTextBounds(progressText,0,progressText.length(),mRectText);
        mPaint.setColor(progressTextColor);
        // The slot starts at mRight plus the thumb radius and padding; adding half the slot width
        // and subtracting half the text width centers the label.
        canvas.drawText(progressText,mRight+mThumbRadius
                +progressPadding
                +progressTextMaxWidth/2-(mRectText.width()/2), baseline,mPaint);

        if (bitmapLeft!=null){
            if (bitmapLefRrectF==null){
                bitmapLefRrectF=new RectF(getPaddingLeft(),
                        (mHeight-leftBitmapSize)/2,getPaddingLeft()+leftBitmapSize,(mHeight+leftBitmapSize)/2);
            }
            canvas.drawBitmap(bitmapLeft, null,bitmapLefRrectF, mPaint);
        }

        mPaint.setColor(mThumbColor);
        // Outside a drag the position is rebuilt from progress, so changes made by setProgress or
        // config show on the next draw.
        if (!isThumbOnDragging){
        mProgressX=mLeft+(mRight-mLeft)*(progress-min)/(max-min);
        }
        canvas.drawCircle(mProgressX, mHeight / 2, mThumbRadius,mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float oldProgress;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // requestDisallowInterceptTouchEvent keeps a scrolling parent from taking over the
                // gesture while the finger is down.
                performClick();
                getParent().requestDisallowInterceptTouchEvent(true);
                // Only a down landing on the thumb starts a drag; a touch elsewhere on the track
                // does not move it.
                isThumbOnDragging=isThumbTouched(event);
                dx=mProgressX-event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (isThumbOnDragging){
                    // The finger position plus the grab offset is clamped to the track, so
                    // progress can never leave min..max by dragging.
                    mProgressX=event.getX() + dx;
                    if (mProgressX < mLeft) {
                        mProgressX = mLeft;
                    }
                    if (mProgressX > mRight) {
                        mProgressX = mRight;
                    }
                    oldProgress=progress;
                    // Inverse of the value-to-x map: x 118.5 on the 40..354 track with range
                    // 0..100 gives 25.
                    progress=min+(mProgressX-mLeft)*(max-min)/(mRight-mLeft);
                    invalidate();
                    // The listener fires only when the value moved. Clamping lets the thumb rest
                    // exactly on an end, which the min/max test uses to vibrate.
                    if (oldProgress!=progress){
                        if (progress ==min || progress==max ){
                            mVibrator.vibrate(100);
                        }
                        if (mProgressListener != null) {
                            mProgressListener.onProgressChanged(
                                    MySeekBar.this,
                                    Math.round(progress),
                                    progress,
                                    true
                            );
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                // The final position is recomputed from the lifting finger, and the listener is
                // called even when the value did not change.
                if (isThumbOnDragging){
                    mProgressX=event.getX() + dx;
                    if (mProgressX < mLeft) {
                        mProgressX = mLeft;
                    }
                    if (mProgressX > mRight) {
                        mProgressX = mRight;
                    }
                    progress=min+(mProgressX-mLeft)*(max-min)/(mRight-mLeft);
                    invalidate();
                    if (mProgressListener != null) {
                        mProgressListener.onProgressChanged(
                                MySeekBar.this,
                                Math.round(progress),
                                progress,
                                true
                        );
                    }

                }
                isThumbOnDragging = false;
                break;
        }
        // Returning true while a drag is in progress keeps this view receiving the rest of the
        // gesture.
        return isThumbOnDragging || super.onTouchEvent(event);
    }
    @Override
    public boolean performClick() {
        return super.performClick();
    }
    private boolean isThumbTouched(MotionEvent event) {
        // A disabled bar never starts a drag.
        if (!isEnabled()) {
            return false;
        }
        // The hit radius is half the view height, so a 40 px tall bar accepts touches within 20 px
        // of the thumb center.
        float centerY=mHeight/2f;
        float distance = (event.getX() - mProgressX) * (event.getX() - mProgressX)
                + (event.getY() - centerY) * (event.getY() - centerY);
        return distance <= (centerY) * (centerY);

    }
    public void setProgressListener(ProgressListener progressListener) {
        mProgressListener = progressListener;
    }
    /**
     * The value is stored without clamping and the listener is not called; only the thumb position
     * and a redraw follow.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        mProgressX=mLeft+(mRight-mLeft)/(max-min)*(progress-min);
        invalidate();
    }
    public void setLeftBitmapRes(int btmapResId) {
        leftBitmapRes = btmapResId;
        // Decodes a new icon, replacing the current bitmap without recycling it.
        bitmapLeft = BitmapFactory.decodeResource(getResources(), leftBitmapRes);
        invalidate();
    }
    public void setProgressSecondColor(int progressSecondColor) {
        this.progressSecondColor = progressSecondColor;

        int[] colors ={progressFirstColor,this.progressSecondColor};

        // The gradient uses the current track bounds, so before the first measure it spans zero
        // width; onMeasure rebuilds it.
        shader = new LinearGradient(mLeft, mHeight/2, mRight, mHeight/2, colors, null, Shader.TileMode.CLAMP);

        invalidate();
    }
    public float getMin() {
        return min;
    }
    public float getMax() {
        return max;
    }
    public float getProgress() {
        return progress;
    }
    /**
     * Recycles the icon and nulls it, so onDraw then skips the icon until setLeftBitmapRes or
     * config loads one again.
     */
    public void destory() {
        if (bitmapLeft != null && !bitmapLeft.isRecycled()) {
            bitmapLeft.recycle();
            bitmapLeft = null;
        }
    }
    /**
     * One builder is reused and refreshed with the current values on each call, so any setter left
     * uncalled keeps the bar's present setting when build() runs.
     */
    public ConfigBuilder getConfig() {
        if (this.configBuilder == null) {
            this.configBuilder = new ConfigBuilder(this);
        }
        this.configBuilder.min = this.min;
        this.configBuilder.max = this.max;
        this.configBuilder.progress = this.progress;
        this.configBuilder.mDefaultPoint=this.mDefaultPoint;
        this.configBuilder.leftBitmapRes = this.leftBitmapRes;
        this.configBuilder.progressFirstColor = this.progressFirstColor;
        this.configBuilder.progressSecondColor = this.progressSecondColor;
        return this.configBuilder;
    }
    /**
     * Applies the builder's values, rebuilds the gradient and reloads the icon, then notifies the
     * listener with isUser false. The relayout reruns onMeasure, which recomputes the track bounds
     * and the thumb position for the new range.
     */
    private void config(ConfigBuilder builder) {

        this.min = builder.min;
        this.max = builder.max;
        this.progress = builder.progress;
        this.mDefaultPoint=builder.mDefaultPoint;
        this.leftBitmapRes = builder.leftBitmapRes;
        this.progressFirstColor = builder.progressFirstColor;
        this.progressSecondColor = builder.progressSecondColor;

        int[] colors = {progressFirstColor, progressSecondColor};
        shader = new LinearGradient(mLeft, mHeight / 2, mRight, mHeight / 2, colors, null, Shader.TileMode.CLAMP);

        bitmapLeft = BitmapFactory.decodeResource(getResources(), leftBitmapRes);

        if (mProgressListener != null) {
            mProgressListener.onProgressChanged(
                    MySeekBar.this,
                    Math.round(progress),
                    progress,
                    false
            );
        }

        requestLayout();
    }
    @Override
    protected void onDetachedFromWindow() {
        // Stops any vibration still running from an end-of-track buzz.
        if (mVibrator != null) {
            mVibrator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Inner class holding a target bar; its setters return the builder for chaining, and nothing
     * reaches the bar until build().
     */
    public class ConfigBuilder {
        private MySeekBar mySeekBar;
        float min;
        float max;
        float progress;
        float mDefaultPoint;
        int leftBitmapRes;
        int progressFirstColor;
        int progressSecondColor;

        public ConfigBuilder(MySeekBar mySeekBar) {
            this.mySeekBar = mySeekBar;
        }
        public void build() {
            mySeekBar.config(this);
        }
        public ConfigBuilder setMin(float min) {
            this.min = min;
            return this;
        }
        public ConfigBuilder setMax(float max) {
            this.max = max;
            return this;
        }
        public ConfigBuilder setProgress(float progress) {
            this.progress = progress;
            return this;
        }
        public ConfigBuilder setProgressFirstColor(int progressFirstColor) {
            this.progressFirstColor = progressFirstColor;
            return this;
        }
        public ConfigBuilder setProgressSecondColor(int progressSecondColor) {
            this.progressSecondColor = progressSecondColor;
            return this;
        }
        public ConfigBuilder setLeftBitmapRes(int leftBitmapRes) {
            this.leftBitmapRes = leftBitmapRes;
            return this;
        }
        public ConfigBuilder setmDefaultPoint(float mDefaultPoint) {
            this.mDefaultPoint = mDefaultPoint;
            return this;
        }
        /**
         * Retargets the builder so build() applies these values to another bar.
         */
        public ConfigBuilder setMySeekBar(MySeekBar mySeekBar) {
            this.mySeekBar = mySeekBar;
            return this;
        }
    }

    /**
     * isUser is true for calls made during a touch drag and false for the call made from config.
     */
    public interface ProgressListener {
        /**
         * progress is the rounded value; value is the raw float.
         */
        void onProgressChanged(MySeekBar seekBar, int progress,float value,boolean isUser);
    }
    /**
     * Plain int constants kept only in source; onDraw checks for NONE and treats anything else,
     * SHADER included, as the gradient style.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ProgressType {
        int NONE=0;
        int SHADER=1;
    }

}
