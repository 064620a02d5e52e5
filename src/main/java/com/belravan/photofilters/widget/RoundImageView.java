/*
 * Clips an AppCompatImageView's content drawing to a rounded rectangle with a fixed dp_5 radius,
 * rebuilding the outline on every draw from the current size.
 */
package com.belravan.photofilters.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.belravan.photofilters.R;

/**
 * An ImageView that clips its picture to rounded corners, so Glide need not transform it.
 */
public class RoundImageView extends AppCompatImageView {

    private float radius;
    private Path path = new Path();
    private RectF rectF = new RectF();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The radius is read once, in pixels, from the dp_5 dimension; there is no attribute or
        // setter for it.
        radius = getResources().getDimension(R.dimen.dp_5);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The same RectF and Path are reused each frame, so sizing to the current width and height
        // costs no allocation.
        rectF.set(0, 0, getWidth(), getHeight());
        path.reset();
        // The clip is applied in onDraw, after View.draw has painted the background, so only the
        // image is rounded and the background keeps square corners.
        path.addRoundRect(rectF, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
