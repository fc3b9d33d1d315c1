// Stand-in for FlexibleDivider's HorizontalDividerItemDecoration.Builder (repackaged as aib): builds
// a HorizontalDividerItemDecoration of the given colour, height (dimension resource) and left/right margins.
package com.umeng.fb.example.proguard;

import android.content.Context;
import android.graphics.Color;

import com.yqritc.recyclerview.flexibledivider.HorizontalDividerItemDecoration;

public class DecorationBuilder {

    private final Context context;
    private int color = Color.GRAY;
    private int size = 2;
    private int leftMargin;
    private int rightMargin;

    public DecorationBuilder(Context context) {
        this.context = context;
    }

    public DecorationBuilder color(int color) {
        this.color = color;
        return this;
    }

    public DecorationBuilder sizeResId(int sizeId) {
        size = context.getResources().getDimensionPixelSize(sizeId);
        return this;
    }

    public DecorationBuilder marginResId(int leftMarginId, int rightMarginId) {
        leftMargin = context.getResources().getDimensionPixelSize(leftMarginId);
        rightMargin = context.getResources().getDimensionPixelSize(rightMarginId);
        return this;
    }

    public HorizontalDividerItemDecoration build() {
        return new HorizontalDividerItemDecoration(color, size, leftMargin, rightMargin);
    }
}
