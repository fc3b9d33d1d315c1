// Stand-in for FlexibleDivider's com.yqritc.recyclerview.flexibledivider.HorizontalDividerItemDecoration
// (the library is not on Maven Central): a horizontal line of one colour and height below each item,
// inset by the left/right margins. Its Builder takes the colour, height (dimension resource) and
// left/right margins.
package com.yqritc.recyclerview.flexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int size;
    private final int leftMargin;
    private final int rightMargin;

    private HorizontalDividerItemDecoration(int color, int size, int leftMargin, int rightMargin) {
        paint.setColor(color);
        this.size = size;
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every child, the last one included, gets the offset and a line, while FlexibleDivider
        // leaves the last item without one unless showLastDivider() is called.
        outRect.set(0, 0, 0, size);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + leftMargin;
        int right = parent.getWidth() - parent.getPaddingRight() - rightMargin;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin
                    + Math.round(child.getTranslationY());
            canvas.drawRect(left, top, right, top + size, paint);
        }
    }

    public static class Builder {

        private final Context context;
        /**
         * Without color() this stub paints gray, while FlexibleDivider then draws the theme's list
         * divider drawable.
         */
        private int color = Color.GRAY;
        private int size = 2;
        private int leftMargin;
        private int rightMargin;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder sizeResId(int sizeId) {
            size = context.getResources().getDimensionPixelSize(sizeId);
            return this;
        }

        public Builder marginResId(int leftMarginId, int rightMarginId) {
            leftMargin = context.getResources().getDimensionPixelSize(leftMarginId);
            rightMargin = context.getResources().getDimensionPixelSize(rightMarginId);
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(color, size, leftMargin, rightMargin);
        }
    }
}
