/*
 * Forwards drawing, alpha, color filter and opacity to the wrapped VectorDrawable and draws
 * nothing itself.
 */
package com.umeng.fb.example.proguard;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

/** A drawable that draws the VectorDrawable it wraps (made by VectorDrawableConstantState). */
class WrappedVectorDrawable extends Drawable {

    /**
     * Must be set before the drawable is drawn or styled, since every override calls it directly.
     */
    VectorDrawable vectorDrawable;

    @Override
    public void draw(Canvas canvas) {
        vectorDrawable.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        vectorDrawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        vectorDrawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return vectorDrawable.getOpacity();
    }
}
