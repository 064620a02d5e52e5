/*
 * Built through its Builder, which converts resources to pixels and fills in bigSpan. getSpan
 * decides each item's gap from its adapter position, the item count and the optional FilterBean
 * list; getItemOffsets reserves that gap on the end side for the list's orientation, and onDraw
 * paints a rectangle of the same size. Both call getSpan with the same inputs, so painting always
 * matches the reserved space. The data list is kept as the same reference, so later changes to it
 * show in later layouts.
 */
package com.belravan.photofilters.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.belravan.photofilters.bean.api.FilterBean;

import java.util.List;

/**
 * Coloured gaps between the items of a linear list, after each item (to its right in a horizontal
 * list, below it in a vertical one). With data, the gap is bigSpan where the next filter belongs
 * to another group; with a header, adapter position 0 is the header and data starts at 1.
 */
public class LinearItemDecoration extends RecyclerView.ItemDecoration {

    private int span;
    private int bigSpan;
    private Paint paint;
    private boolean showLastLine;
    private boolean hasHeader;
    /**
     * When null, every gap is the plain span.
     */
    private List<FilterBean> data;

    private LinearItemDecoration(Builder builder) {
        span = builder.span;
        bigSpan = builder.bigSpan;
        showLastLine = builder.showLastLine;
        hasHeader = builder.hasHeader;
        data = builder.data;
        paint = new Paint();
        paint.setColor(builder.color);
    }

    private int getSpan(int position, int itemCount) {
        // The last item gets no gap unless showLastLine is set: with 5 items, position 4 gets 0.
        if (position == RecyclerView.NO_POSITION || (position == itemCount - 1 && !showLastLine)) {
            return 0;
        }
        if (data != null) {
            // With a header, position 3 maps to data index 2, and the header itself becomes index
            // -1, which falls through to the plain span.
            int index = hasHeader ? position - 1 : position;
            // The gap after an item is big when its parent name differs from the next one's:
            // parents A, A, B give span after index 0 and bigSpan after index 1; TextUtils.equals
            // treats two nulls as equal.
            if (index >= 0 && index + 1 < data.size()
                    && !TextUtils.equals(data.get(index).getParentName(), data.get(index + 1).getParentName())) {
                return bigSpan;
            }
        }
        return span;
    }

    private boolean isHorizontal(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Anything but a horizontal LinearLayoutManager, a null manager included, is laid out as
        // vertical.
        return layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.HORIZONTAL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int gap = getSpan(parent.getChildAdapterPosition(view), state.getItemCount());
        if (isHorizontal(parent)) {
            outRect.set(0, 0, gap, 0);
        } else {
            outRect.set(0, 0, 0, gap);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        boolean horizontal = isHorizontal(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int gap = getSpan(parent.getChildAdapterPosition(child), state.getItemCount());
            // Zero gaps are skipped so no empty rectangles are drawn.
            if (gap == 0) {
                continue;
            }
            if (horizontal) {
                // The strip starts at the child's current right edge and is as wide as the offset
                // reserved there.
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + gap, child.getBottom(), paint);
            } else {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + gap, paint);
            }
        }
    }

    public static class Builder {

        private Context context;
        private int span;
        /**
         * -1 marks bigSpan as unset, since a pixel size is never negative; build then copies span
         * into it.
         */
        private int bigSpan = -1;
        private int color;
        private boolean showLastLine;
        private boolean hasHeader;
        private List<FilterBean> data;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setSpan(@DimenRes int span) {
            this.span = context.getResources().getDimensionPixelSize(span);
            return this;
        }

        public Builder setBigSpan(@DimenRes int bigSpan) {
            this.bigSpan = context.getResources().getDimensionPixelSize(bigSpan);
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

        /**
         * Set when adapter position 0 is a header, so positions run one ahead of data indexes.
         */
        public Builder setHaseHeader(boolean hasHeader) {
            this.hasHeader = hasHeader;
            return this;
        }

        public Builder setData(List<FilterBean> data) {
            this.data = data;
            return this;
        }

        /**
         * Without a bigSpan, group borders get the plain span.
         */
        public LinearItemDecoration build() {
            if (bigSpan < 0) {
                bigSpan = span;
            }
            return new LinearItemDecoration(this);
        }
    }
}
