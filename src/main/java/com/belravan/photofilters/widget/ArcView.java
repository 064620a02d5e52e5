/*
 * The constructor reads the arcHeight and bgColor attributes, onSizeChanged rebuilds a closed
 * outline for the new size, and draw clips all rendering, background included, to that outline.
 * The path is only rebuilt on size changes, so draw reuses it on every frame.
 */
package com.belravan.photofilters.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.belravan.photofilters.R;

/**
 * The coloured header behind the home banner, whose bottom edge bows down in an arc. The colour is
 * the view's background, a ColorDrawable, so setBackgroundColor and a "backgroundColor" animator
 * tint it; drawing is clipped to the arc.
 */
public class ArcView extends View {

    private float arcHeight;
    private Path path = new Path();

    public ArcView(Context context) {
        this(context, null);
    }

    public ArcView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArcView);
        // Without the attribute, arcHeight falls back to the dp_30 dimension in pixels.
        arcHeight = typedArray.getDimension(R.styleable.ArcView_arcHeight, getResources().getDimension(R.dimen.dp_30));
        // Without bgColor, the fallback colour is parsed here and set as the background.
        setBackgroundColor(typedArray.getColor(R.styleable.ArcView_bgColor, Color.parseColor("#303F9F")));
        typedArray.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The sides stop arcHeight above the bottom; the curve between them touches the bottom in
        // the middle.
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        path.lineTo(w, h - arcHeight);
        // The control point lies arcHeight below the bottom; with h 200 and arcHeight 30 the sides
        // end at y 170, the control is at y 230, and the curve's midpoint is 0.25·170 + 0.5·230 +
        // 0.25·170 = 200.
        path.quadTo(w / 2f, h + arcHeight, 0, h - arcHeight);
        path.close();
    }

    @Override
    public void draw(Canvas canvas) {
        // save and restore keep the clip from reaching whatever the canvas draws after this view.
        canvas.save();
        canvas.clipPath(path);
        super.draw(canvas);
        canvas.restore();
    }
}
