/*
 * Draws a round colour swatch or a default image, full strength with an outer ring when checked
 * and plainer or dimmed when not. onMeasure records the exact size and builds rectF, which the
 * image branch of onDraw draws into, so a draw needs a measure first. setmBgColor switches to
 * colour mode and redraws at once. setBitmap and setChecked only change flags and do not call
 * invalidate, so their effect shows on the next draw.
 */
package com.belravan.photofilters.widget.edit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.belravan.photofilters.R;

public class CircleView extends View {
    private int mWidth;
    private int mHeight;
    private Paint mPaint;
    private Context mContext;
    //背景颜色
    private int mBgColor;
    /**
     * Picks the checked look in onDraw: ring plus inset fill, or a fully opaque image.
     */
    private boolean isChecked;
    /**
     * Picks the image over the colour circle; setBitmap turns it on and setmBgColor turns it off.
     */
    private boolean isBitmap;
    /**
     * Stroke width of the checked ring, also used to size the gap between the ring and the fill.
     */
    private float lineWidth;
    private Bitmap bitmap;
    /**
     * Built in onMeasure and used as the image's target bounds.
     */
    private RectF rectF;

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public CircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //获取自定义样式
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArcView);
        // ArcView's bgColor gives the colour; #303F9F is used when it is not set.
        mBgColor = typedArray.getColor(R.styleable.ArcView_bgColor, Color.parseColor("#303F9F"));
        typedArray.recycle();
        lineWidth = getResources().getDimension(R.dimen.dp_1);
        mContext = context;
        mPaint = new Paint();
        mPaint.setColor(mBgColor);
        mPaint.setStrokeWidth(lineWidth);
        mPaint.setAntiAlias(true);
        mPaint.setFilterBitmap(true);
        // Decoded once here; setBitmap only selects it.
        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.effect_default);
    }

    public void setmBgColor(String color) {
        isBitmap = false;
        this.mBgColor = Color.parseColor(color);
        // setColor replaces the whole ARGB value, so any alpha left by the image branch is
        // dropped.
        mPaint.setColor(mBgColor);
        invalidate();
    }

    /**
     * 设置默认图片
     */
    public void setBitmap() {
        isBitmap = true;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isChecked) {
            if (isBitmap) {
                // 255 draws the image fully opaque when checked.
                mPaint.setAlpha(Math.round(255.0f));
                canvas.drawBitmap(bitmap, null, rectF, mPaint);
            } else {
                mPaint.setStyle(Paint.Style.FILL);
                // If lineWidth were 3 and width 60, the fill reaches radius 27 and the ring below
                // spans 27 to 30, leaving a gap of 1.5 lineWidth between them, here 4.5.
                canvas.drawCircle(mWidth / 2, mHeight / 2, mWidth / 2 - lineWidth * 2.5f, mPaint);
                mPaint.setStyle(Paint.Style.STROKE);
                // Half the stroke width is inset so the ring's outer edge meets the view edge.
                canvas.drawCircle(mWidth / 2, mHeight / 2, mWidth / 2 - lineWidth / 2, mPaint);
            }
        } else {
            if (isBitmap) {
                // 76.5 rounds to 77, about 30% opacity for an unchecked image.
                mPaint.setAlpha(Math.round(76.5f));
                canvas.drawBitmap(bitmap, null, rectF, mPaint);
            } else {
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(mWidth / 2, mHeight / 2, mWidth / 2, mPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Only an EXACTLY spec updates the size; otherwise the last value, 0 at first, is kept.
        if (widthMode == MeasureSpec.EXACTLY) {
            mWidth = widthSize;
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            mHeight = heightSize;
        }
        setMeasuredDimension(mWidth, mHeight);
        //矩形左上右下的位置；
        rectF = new RectF(0, 0, mWidth, mHeight);
    }
}
