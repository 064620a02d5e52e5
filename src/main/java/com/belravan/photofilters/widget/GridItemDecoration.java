/*
 * Built only through its Builder, which turns dimension and colour resources into pixels and an
 * int colour. getItemOffsets reserves space around each cell from its columns and row, and onDraw
 * fills that space with the paint. onDraw reads the offsets back through the layout manager's
 * decoration sizes instead of recomputing them, so the two always agree.
 */
package com.belravan.photofilters.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Coloured lines between the cells of a vertical grid: vertical lines of verticalSpan between the
 * columns, horizontal lines of horizontalSpan below the rows. Every column keeps the same width.
 * The last row has no line below it unless showLastLine is set.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private int verticalSpan;
    private int horizontalSpan;
    private boolean showLastLine;
    private Paint paint;

    private GridItemDecoration(Builder builder) {
        verticalSpan = builder.verticalSpan;
        horizontalSpan = builder.horizontalSpan;
        showLastLine = builder.showLastLine;
        paint = new Paint();
        paint.setColor(builder.color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views being removed have no adapter position, and other layout managers have no spans,
        // so both get no offsets.
        if (position == RecyclerView.NO_POSITION || !(parent.getLayoutManager() instanceof GridLayoutManager)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int spanCount = layoutManager.getSpanCount();
        GridLayoutManager.SpanSizeLookup lookup = layoutManager.getSpanSizeLookup();
        // getSpanIndex gives the first column the item covers, and adding its span size gives the
        // column after its last, so items wider than one column are handled.
        int column = lookup.getSpanIndex(position, spanCount);
        int columnEnd = column + lookup.getSpanSize(position);
        // Each cell gives up the same share of the lines, so the columns stay equally wide.
        int left = column * verticalSpan / spanCount;
        // With 3 columns and verticalSpan 9, columns 0, 1, 2 get left 0, 3, 6 and right 6, 3, 0:
        // every cell loses 6 pixels, and each neighbouring pair, 6 + 3 or 3 + 6, makes a 9-pixel
        // line.
        int right = verticalSpan - columnEnd * verticalSpan / spanCount;
        // The last row is the row of the final adapter item: with 7 items in 3 columns, item 6 is
        // in row 2, so items 0 to 5 get a bottom line and item 6 gets one only with showLastLine.
        int lastRow = lookup.getSpanGroupIndex(state.getItemCount() - 1, spanCount);
        boolean isLastRow = lookup.getSpanGroupIndex(position, spanCount) == lastRow;
        outRect.set(left, 0, right, isLastRow && !showLastLine ? 0 : horizontalSpan);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The decoration widths are what getItemOffsets set, so the strips land exactly in the
            // reserved space.
            int left = child.getLeft() - layoutManager.getLeftDecorationWidth(child);
            int right = child.getRight() + layoutManager.getRightDecorationWidth(child);
            int bottom = child.getBottom() + layoutManager.getBottomDecorationHeight(child);
            // The side strips run down to the bottom offset, so they also fill the corners that
            // the bottom strip, only as wide as the child, leaves open.
            c.drawRect(left, child.getTop(), child.getLeft(), bottom, paint);
            c.drawRect(child.getRight(), child.getTop(), right, bottom, paint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), bottom, paint);
        }
    }

    /**
     * Values never set stay 0: no gaps, and a colour int of 0, which is fully transparent.
     */
    public static class Builder {

        private Context context;
        private int verticalSpan;
        private int horizontalSpan;
        private int color;
        private boolean showLastLine;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setVerticalSpan(@DimenRes int verticalSpan) {
            // getDimensionPixelSize rounds the dimension to whole pixels and gives at least 1 for
            // a non-zero size.
            this.verticalSpan = context.getResources().getDimensionPixelSize(verticalSpan);
            return this;
        }

        public Builder setHorizontalSpan(@DimenRes int horizontalSpan) {
            this.horizontalSpan = context.getResources().getDimensionPixelSize(horizontalSpan);
            return this;
        }

        public Builder setColorResource(@ColorRes int color) {
            this.color = ContextCompat.getColor(context, color);
            return this;
        }

        public Builder setShowLastLine(boolean showLastLine) {
            this.showLastLine = showLastLine;
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(this);
        }
    }
}
