/*
 * Lays a list of pictures out as one vertical strip the width of the view and draws it with an
 * adjustable scale, gap between pictures, corner radius and a solid or tiled background.
 * setBitmaps decodes the pictures on a worker thread once onMeasure has supplied a width. For each
 * picture it builds a source rect, a destination rect and an outline rect at the same index in
 * parallel lists. onDraw, touch selection, the move animations and getResultBitmap all read these
 * lists by that shared index. A tap selects a picture, upScrollBitmap and downScrollBitmap swap it
 * with a neighbour, and the progress setters change the layout.
 */
package com.belravan.photofilters.widget.edit;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.belravan.photofilters.R;
import com.belravan.photofilters.bean.PictureEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SpliceLongView extends View {

    private int mWidth;
    /**
     * Height this view reports from onMeasure; setBitmaps sets it to the picture total, and the
     * scale and padding setters recompute it.
     */
    private int mHeight;
    /**
     * Summed height of all loaded pictures, without the gaps added by bitmapPadding; while
     * stacking, setBitmaps also uses it as the top of the next picture.
     */
    private int mBitmapHight;
    /**
     * Index of the selected picture, or -1 after a tap that hits none; it starts at 0, so the
     * first picture is outlined before any tap.
     */
    private int checkPosition;
    /**
     * Ranges from 0.8 to 1.0, as set by setScaleProgress.
     */
    private float canvasScale = 1.0f;
    private float bitmapPadding = 0, radius = 0;
    private int backgType = BackgType.COLOR;
    private int backgColor = Color.WHITE;
    private Bitmap backgBitmap;
    private SpliceBitmapListener spliceBitmapListener;
    private ValueAnimator valueAnimatorUp, valueAnimatorDown;
    /**
     * Height cut from the view at the current scale; half of it is also the upward shift applied
     * to the content, see setScaleProgress.
     */
    private float scaleTranslateHight;
    private List<Bitmap> bitmaps;
    private List<Rect> srcBitmaps;
    /**
     * Resting positions of the pictures; each animation frame copies a rect from here and adds its
     * offset, so offsets do not build up from frame to frame.
     */
    private List<RectF> desBitmapsReset;
    /**
     * Positions used for drawing and hit testing; these are the rects that move during an
     * animation.
     */
    private List<RectF> desBitmaps;
    /**
     * Outline rects, inset by half the stroke width so the stroke lies inside the picture edge,
     * kept with their own resting copies like the picture rects.
     */
    private List<RectF> desToolsReset;
    private List<RectF> desTools;
    private final Context context;

    private Paint paint;
    private Paint paintTools;
    /**
     * SRC_IN keeps the bitmap only where the rounded rectangle was already drawn into the layer,
     * which gives each picture its rounded corners.
     */
    private final PorterDuffXfermode porterDuffXfermode;
    private int lineWidth;
    /**
     * Single-thread pool with a one-slot queue and DiscardOldestPolicy: when a load is running and
     * another is already waiting, the waiting one is dropped for the newest.
     */
    private ThreadPoolExecutor threadPool;

    @IntDef({BackgType.COLOR, BackgType.BITMAP})
    @Retention(RetentionPolicy.SOURCE)
    public @interface BackgType {
        int COLOR = 1;
        int BITMAP = 2;
    }

    public SpliceLongView(Context context) {
        this(context, null);
    }

    public SpliceLongView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpliceLongView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        paint = new Paint();
        paint.setColor(Color.MAGENTA);
        paint.setAntiAlias(true);//设置抗锯齿
        lineWidth = getResources().getDimensionPixelOffset(R.dimen.dp_2);
        paintTools = new Paint();
        paintTools.setAntiAlias(true);
        paintTools.setColor(ContextCompat.getColor(context, R.color.backg_f64));
        paintTools.setStyle(Paint.Style.STROKE);
        paintTools.setStrokeWidth(lineWidth);
        porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

    }

    public void setSpliceBitmapListener(SpliceBitmapListener spliceBitmapListener) {
        this.spliceBitmapListener = spliceBitmapListener;
    }

    /**
     * Replaces all picture lists and loads the given pictures in the background; an exception
     * stops the loop, so pictures loaded before it stay in the lists, and the finally block still
     * runs.
     */
    public void setBitmaps(List<PictureEntity> list) {
        bitmaps = new ArrayList<>();
        srcBitmaps = new ArrayList<>();
        desBitmapsReset = new ArrayList<>();
        desBitmaps = new ArrayList<>();
        desToolsReset = new ArrayList<>();
        desTools = new ArrayList<>();
        // The new pictures stack from the top again.
        mBitmapHight = 0;
        mHeight = 0;
        // A finished load shuts its pool down, so a later call starts a new one.
        if (threadPool == null || threadPool.isShutdown()) {
            threadPool = new ThreadPoolExecutor(1, 1, 10, TimeUnit.SECONDS,
                    new ArrayBlockingQueue<>(1),
                    new ThreadPoolExecutor.DiscardOldestPolicy());
        }
        threadPool.execute(() -> {
            try {
                // Wait until the view has been measured
                while (mWidth == 0) {
                    try {
                        Thread.sleep(10);
                    } catch (Exception e) {}
                }
                for (int i = 0; i < list.size(); i++) {
                    ExifInterface exifInterface = new ExifInterface(list.get(i).getPath());
                    int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL);
                    Bitmap bitmap;
                    // For pictures whose EXIF orientation is a 90 or 270 degree turn, the two size
                    // arguments to submit are swapped; get() blocks this worker thread until Glide
                    // returns the bitmap.
                    if (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                        bitmap = Glide.with(SpliceLongView.this).asBitmap().load(list.get(i).getPath()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).submit(0, mWidth).get();
                    } else {
                        bitmap = Glide.with(SpliceLongView.this).asBitmap().load(list.get(i).getPath()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).submit(mWidth, 0).get();

                    }
                    srcBitmaps.add(new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));
                    // Each picture is stretched to the full view width, keeps its decoded height
                    // and sits below the previous one; e.g. heights 600 and 400 with mWidth 1080
                    // give (0,0,1080,600) and (0,600,1080,1000).
                    desBitmaps.add(new RectF(0, mBitmapHight, mWidth, bitmap.getHeight() + mBitmapHight));
                    desBitmapsReset.add(new RectF(0, mBitmapHight, mWidth, bitmap.getHeight() + mBitmapHight));
                    // lineWidth / 2 is integer division, so an odd stroke width is rounded down,
                    // e.g. 5 gives an inset of 2.
                    desTools.add(new RectF(lineWidth / 2, mBitmapHight + lineWidth / 2, mWidth - lineWidth / 2, bitmap.getHeight() + mBitmapHight - lineWidth / 2));
                    desToolsReset.add(new RectF(lineWidth / 2, mBitmapHight + lineWidth / 2, mWidth - lineWidth / 2, bitmap.getHeight() + mBitmapHight - lineWidth / 2));
                    // Added last, as onDraw counts the pictures by this list and reads the others
                    // at each index.
                    bitmaps.add(bitmap);
                    mBitmapHight += bitmap.getHeight();
                    mHeight += bitmap.getHeight();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // This block runs on the worker thread, so the layout request is posted to the UI
                // thread; the listener callback below is also made from the worker thread.
                threadPool.shutdown();
                setMeasuredDimension(mWidth, mHeight);
                post(this::requestLayout);
                if (spliceBitmapListener != null)
                    spliceBitmapListener.creatSuccess();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width comes from the parent's measure spec, while the height spec is ignored in favour
        // of mHeight, so the view is as tall as its content.
        mWidth = getMeasuredWidth();
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            if (backgType == BackgType.COLOR) {
                canvas.drawColor(backgColor);
            } else {
                // Ceiling division gives the number of tiles needed to cover the view, e.g. width
                // 1080 with 500-pixel tiles gives (1080 + 499) / 500 = 3 columns.
                int wNum = (mWidth + backgBitmap.getWidth() - 1) / backgBitmap.getWidth();
                int hNum = (mHeight + backgBitmap.getHeight() - 1) / backgBitmap.getHeight();
                for (int i = 0; i < hNum; i++) {
                    for (int j = 0; j < wNum; j++) {
                        canvas.drawBitmap(backgBitmap, j * backgBitmap.getWidth(), i * backgBitmap.getHeight(), null);
                    }
                }
            }
            canvas.save();
            // Scaling about the view centre, then shifting up by half of scaleTranslateHight,
            // leaves equal margins around the scaled strip; see setScaleProgress.
            canvas.scale(canvasScale, canvasScale, mWidth / 2, mHeight / 2);
            canvas.translate(0, -scaleTranslateHight / 2);
            for (int i = 0; i < bitmaps.size(); i++) {
                // Each picture gets its own layer: the rounded rectangle is drawn first as a mask,
                // then the bitmap with SRC_IN, and restoring the layer composites the result onto
                // the canvas.
                int saveCount = canvas.saveLayer(desBitmaps.get(i).left, desBitmaps.get(i).top, desBitmaps.get(i).right, desBitmaps.get(i).bottom, paint, Canvas.ALL_SAVE_FLAG);
                canvas.drawRoundRect(desBitmaps.get(i), radius, radius, paint);
                paint.setXfermode(porterDuffXfermode);
                canvas.drawBitmap(bitmaps.get(i), srcBitmaps.get(i), desBitmaps.get(i), paint);
                paint.setXfermode(null);
                canvas.restoreToCount(saveCount);
                // The outline is drawn outside the layer so the mask does not clip it; its radius
                // is reduced by half the stroke to follow the inner edge of the corner, and never
                // goes below zero.
                if (checkPosition == i) {
                    float lineRadius = radius - lineWidth / 2 < 0 ? 0 : radius - lineWidth / 2;
                    canvas.drawRoundRect(desTools.get(i), lineRadius, lineRadius, paintTools);
                }
                // The translation accumulates, so picture i is drawn i gaps below its rect;
                // scalePoint undoes this shift and getResultBitmap repeats it.
                canvas.translate(0, bitmapPadding);
            }
            canvas.restore();
        } catch (Exception e) {
            if (spliceBitmapListener != null)
                spliceBitmapListener.onCatch();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches do not change the selection while a move animation runs, because the end handler
        // shifts checkPosition by one from its value at that time.
        if (valueAnimatorUp != null || valueAnimatorDown != null)
            return super.onTouchEvent(event);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                scalePoint(event.getX(), event.getY());
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    // Maps the touch point back through the canvas scale and selects the picture under it
    private void scalePoint(float motionX, float motionY) {
        // The offset from the view centre is divided by canvasScale to undo the scale; e.g. with
        // scale 0.8 and centre (540, 1000), a touch at (620, 1000) is 80 pixels right of centre
        // and maps to x = 100, testing x = 640.
        double angle = Math.atan2(motionY - mHeight / 2, motionX - mWidth / 2);
        double length = Math.sqrt((motionX - mWidth / 2) * (motionX - mWidth / 2) + (motionY - mHeight / 2) * (motionY - mHeight / 2)) / canvasScale;
        int x = (int) (length * Math.cos(angle));
        int y = (int) (length * Math.sin(angle));
        // Reset to -1 so a tap on a gap or margin clears the selection.
        checkPosition = -1;
        for (int i = 0; i < desBitmaps.size(); i++) {
            // Adding half of scaleTranslateHight undoes the upward shift, and subtracting i gaps
            // undoes the padding translation picture i was drawn with; if several rects match, the
            // last one wins.
            if (desBitmaps.get(i).contains(mWidth / 2 + x, mHeight / 2 + scaleTranslateHight / 2 + y - bitmapPadding * i)) {
                checkPosition = i;
            }
        }
        if (spliceBitmapListener != null)
            spliceBitmapListener.checkPosition(checkPosition, bitmaps.size());
        invalidate();
    }

    public void upScrollBitmap() {
        // One move at a time: both swaps act on the same lists.
        if (valueAnimatorUp != null || valueAnimatorDown != null)
            return;
        final int position = checkPosition;
        // The top picture cannot move up, and with no picture selected (-1) nothing moves; the
        // listener is told again so it can refresh its state.
        if (position <= 0) {
            if (spliceBitmapListener != null)
                spliceBitmapListener.checkPosition(position, bitmaps.size());
            return;
        }
        // Two 200 ms animators run together: this one moves the picture above down by the selected
        // picture's height, the other moves the selected one up by the height of the picture
        // above; e.g. 600 above and 400 selected end at 400-1000 and 0-400.
        valueAnimatorUp = ValueAnimator.ofFloat(0, desBitmaps.get(position).height());
        valueAnimatorUp.setDuration(200);
        valueAnimatorUp.addUpdateListener(animation -> {
            float value = ((float) animation.getAnimatedValue());
            desBitmaps.get(position - 1).set(desBitmapsReset.get(position - 1));
            desBitmaps.get(position - 1).offset(0, value);

            desTools.get(position - 1).set(desToolsReset.get(position - 1));
            desTools.get(position - 1).offset(0, value);
            invalidate();
        });
        ValueAnimator valueAnimatorSave = ValueAnimator.ofFloat(0, -desBitmaps.get(position - 1).height());
        valueAnimatorSave.setDuration(200);
        valueAnimatorSave.addUpdateListener(animation -> {
            float value = ((float) animation.getAnimatedValue());
            desBitmaps.get(position).set(desBitmapsReset.get(position));
            desBitmaps.get(position).offset(0, value);

            desTools.get(position).set(desToolsReset.get(position));
            desTools.get(position).offset(0, value);
            invalidate();
        });
        // Only this animator carries the end handler; the other has the same duration and is
        // started just before it. The handler swaps the entries at position and position - 1 in
        // all four lists so list order matches drawing order, then copies the moved rects into the
        // resting lists.
        valueAnimatorUp.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                RectF rectF = desBitmaps.get(position);
                desBitmaps.remove(position);
                desBitmaps.add(position - 1, rectF);
                for (int i = 0; i < desBitmaps.size(); i++) {
                    desBitmapsReset.get(i).set(desBitmaps.get(i));
                }

                RectF rectFTools = desTools.get(position);
                desTools.remove(position);
                desTools.add(position - 1, rectFTools);
                for (int i = 0; i < desTools.size(); i++) {
                    desToolsReset.get(i).set(desTools.get(i));
                }

                Rect rect = srcBitmaps.get(position);
                srcBitmaps.remove(position);
                srcBitmaps.add(position - 1, rect);
                Bitmap bitmap = bitmaps.get(position);
                bitmaps.remove(position);
                bitmaps.add(position - 1, bitmap);
                checkPosition -= 1;
                invalidate();
                if (spliceBitmapListener != null)
                    spliceBitmapListener.checkPosition(checkPosition, bitmaps.size());
                valueAnimatorUp.removeAllUpdateListeners();
                valueAnimatorUp.removeAllListeners();
                // Clearing the field allows the next move and lets touches select again.
                valueAnimatorUp = null;
            }
        });
        valueAnimatorSave.start();
        valueAnimatorUp.start();
    }

    public void downScrollBitmap() {
        if (valueAnimatorUp != null || valueAnimatorDown != null)
            return;
        // The bottom picture cannot move down, and with no picture selected nothing moves.
        if (checkPosition == bitmaps.size() - 1 || checkPosition < 0) {
            if (spliceBitmapListener != null)
                spliceBitmapListener.checkPosition(checkPosition, bitmaps.size());
            return;
        }
        final int position = checkPosition;
        // Mirror of upScrollBitmap: the selected picture moves down by the height of the one
        // below, which moves up by the selected picture's height, and the end handler swaps
        // indexes position and position + 1.
        valueAnimatorDown = ValueAnimator.ofFloat(0, desBitmaps.get(position + 1).height());
        valueAnimatorDown.setDuration(200);
        valueAnimatorDown.addUpdateListener(animation -> {
            float value = ((float) animation.getAnimatedValue());
            desBitmaps.get(position).set(desBitmapsReset.get(position));
            desBitmaps.get(position).offset(0, value);

            desTools.get(position).set(desToolsReset.get(position));
            desTools.get(position).offset(0, value);
            invalidate();
        });
        ValueAnimator valueAnimatorSave = ValueAnimator.ofFloat(0, -desBitmaps.get(position).height());
        valueAnimatorSave.setDuration(200);
        valueAnimatorSave.addUpdateListener(animation -> {
            float value = ((float) animation.getAnimatedValue());
            desBitmaps.get(position + 1).set(desBitmapsReset.get(position + 1));
            desBitmaps.get(position + 1).offset(0, value);

            desTools.get(position + 1).set(desToolsReset.get(position + 1));
            desTools.get(position + 1).offset(0, value);
            invalidate();
        });
        valueAnimatorDown.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                RectF rectF = desBitmaps.get(position + 1);
                desBitmaps.remove(position + 1);
                desBitmaps.add(position, rectF);
                for (int i = 0; i < desBitmaps.size(); i++) {
                    desBitmapsReset.get(i).set(desBitmaps.get(i));
                }

                RectF rectFTools = desTools.get(position + 1);
                desTools.remove(position + 1);
                desTools.add(position, rectFTools);
                for (int i = 0; i < desTools.size(); i++) {
                    desToolsReset.get(i).set(desTools.get(i));
                }

                Rect rect = srcBitmaps.get(position + 1);
                srcBitmaps.remove(position + 1);
                srcBitmaps.add(position, rect);
                Bitmap bitmap = bitmaps.get(position + 1);
                bitmaps.remove(position + 1);
                bitmaps.add(position, bitmap);
                // The selection follows the picture to its new, lower index.
                checkPosition += 1;
                invalidate();
                if (spliceBitmapListener != null)
                    spliceBitmapListener.checkPosition(checkPosition, bitmaps.size());
                valueAnimatorDown.removeAllUpdateListeners();
                valueAnimatorDown.removeAllListeners();
                valueAnimatorDown = null;
            }
        });
        valueAnimatorSave.start();
        valueAnimatorDown.start();
    }

    public void setScaleProgress(float progress) {
        // progress 0 gives scale 1.0, 50 gives 0.9, and 100 gives 0.8.
        canvasScale = ((100 - progress) / 100) * 0.2f + 0.8f;
        // Full strip height: the pictures plus one gap between each neighbouring pair.
        float h = mBitmapHight + bitmapPadding * (bitmaps.size() - 1);
        // Cutting the height by (h - mWidth) times (1 - scale) leaves the same margin on every
        // side: e.g. h 3000, width 1000 and scale 0.9 cut 200 for a height of 2800, and the strip,
        // scaled about the centre and shifted up by 100, spans 50 to 2750 and 50 to 950 across.
        scaleTranslateHight = (h - mWidth) * (1 - canvasScale);
        mHeight = (int) (h - (int) scaleTranslateHight);
        setMeasuredDimension(mWidth, mHeight);
        Log.e("jfy", mHeight + "=====" + scaleTranslateHight);
        requestLayout();
    }

    public void setPaddingProgress(float progress) {
        // progress 100 gives a gap of the dp_30 dimension; the height is then recomputed as in
        // setScaleProgress, since the gaps change the strip height.
        bitmapPadding = (progress / 100) * getResources().getDimension(R.dimen.dp_30);
        float h = mBitmapHight + bitmapPadding * (bitmaps.size() - 1);
        scaleTranslateHight = (h - mWidth) * (1 - canvasScale);
        mHeight = (int) (h - (int) scaleTranslateHight);
        setMeasuredDimension(mWidth, mHeight);
        requestLayout();
    }

    public void setRadiusProgress(float progress) {
        // progress 100 gives a radius of half the view width.
        radius = (progress / 100) * mWidth / 2.0f;
        invalidate();
    }

    public boolean isNoEdit(){
        // True only while scale, gap and radius are all at their starting values.
        return canvasScale == 1.0f && bitmapPadding == 0 && radius == 0;
    }

    /**
     * 背景
     */
    public void setBackgColor(String colorStr) {
        // An empty string keeps the current colour; Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        if (TextUtils.isEmpty(colorStr)) return;
        backgColor = Color.parseColor(colorStr);
        backgType = BackgType.COLOR;
        invalidate();
    }

    public void setBackgBitmap(String backgPath) {
        if (TextUtils.isEmpty(backgPath)) return;
        // BitmapFactory.decodeFile returns null when the file cannot be decoded; the tiling in
        // onDraw then throws and onCatch is called.
        backgBitmap = BitmapFactory.decodeFile(backgPath);
        backgType = BackgType.BITMAP;
        invalidate();
    }

    /**
     * Renders the same strip as onDraw into a new ARGB_8888 bitmap of the current view size, with
     * the current scale, gap, radius and background but without the selection outline; exceptions
     * here are not caught.
     */
    public Bitmap getResultBitmap() {
        Bitmap resultBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);
        if (backgType == BackgType.COLOR) {
            canvas.drawColor(backgColor);
        } else {
            int wNum = (mWidth + backgBitmap.getWidth() - 1) / backgBitmap.getWidth();
            int hNum = (mHeight + backgBitmap.getHeight() - 1) / backgBitmap.getHeight();
            for (int i = 0; i < hNum; i++) {
                for (int j = 0; j < wNum; j++) {
                    canvas.drawBitmap(backgBitmap, j * backgBitmap.getWidth(), i * backgBitmap.getHeight(), null);
                }
            }
        }
        canvas.save();
        canvas.scale(canvasScale, canvasScale, mWidth / 2, mHeight / 2);
        canvas.translate(0, -scaleTranslateHight / 2);
        for (int i = 0; i < bitmaps.size(); i++) {
            // Here each layer spans the whole strip rather than one picture; the mask drawn into
            // it still limits the bitmap to its own rounded rect.
            int saveCount = canvas.saveLayer(0, 0, mWidth, (int) (mBitmapHight + bitmapPadding * (bitmaps.size() - 1)), paint, Canvas.ALL_SAVE_FLAG);
            canvas.drawRoundRect(desBitmaps.get(i), radius, radius, paint);
            paint.setXfermode(porterDuffXfermode);
            canvas.drawBitmap(bitmaps.get(i), srcBitmaps.get(i), desBitmaps.get(i), paint);
            paint.setXfermode(null);
            canvas.restoreToCount(saveCount);

            canvas.translate(0, bitmapPadding);
        }
        canvas.restore();
        return resultBitmap;
    }

    /**
     * Removes animator listeners before cancelling, so the end handlers that reorder the lists do
     * not run, then empties the picture list.
     */
    public void destory() {
        if (valueAnimatorUp != null) {
            valueAnimatorUp.removeAllUpdateListeners();
            valueAnimatorUp.removeAllListeners();
            valueAnimatorUp.cancel();
        }
        if (valueAnimatorDown != null) {
            valueAnimatorDown.removeAllUpdateListeners();
            valueAnimatorDown.removeAllListeners();
            valueAnimatorDown.cancel();
        }
        if (bitmaps != null) {
            for (Bitmap b : bitmaps) {
                if (b != null) {
                    b.isRecycled();
                }
            }
            bitmaps.clear();
        }
    }

    /**
     * creatSuccess is called when the load task ends, from its worker thread; checkPosition
     * reports the selected index, or -1, with the picture count; onCatch reports an exception
     * during drawing.
     */
    public interface SpliceBitmapListener {
        void creatSuccess();

        void checkPosition(int checkPosition, int bitmapSize);

        void onCatch();
    }

}
