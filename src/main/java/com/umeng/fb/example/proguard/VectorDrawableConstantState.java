/*
 * Wraps another Drawable.ConstantState so that each drawable it creates is a WrappedVectorDrawable
 * holding a new VectorDrawable from the wrapped state. Theme and configuration queries go straight
 * to the wrapped state.
 */
package com.umeng.fb.example.proguard;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

class VectorDrawableConstantState extends Drawable.ConstantState {
    private final Drawable.ConstantState wrapped;

    public VectorDrawableConstantState(Drawable.ConstantState wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public boolean canApplyTheme() {
        return this.wrapped.canApplyTheme();
    }

    @Override
    public int getChangingConfigurations() {
        return this.wrapped.getChangingConfigurations();
    }

    @Override
    public Drawable newDrawable() {
        // All three newDrawable variants follow this pattern; the cast needs the wrapped state to
        // produce a VectorDrawable, or a ClassCastException is thrown.
        WrappedVectorDrawable wrapped = new WrappedVectorDrawable();
        wrapped.vectorDrawable = (VectorDrawable) this.wrapped.newDrawable();
        return wrapped;
    }

    @Override
    public Drawable newDrawable(Resources resources) {
        WrappedVectorDrawable wrapped = new WrappedVectorDrawable();
        wrapped.vectorDrawable = (VectorDrawable) this.wrapped.newDrawable(resources);
        return wrapped;
    }

    @Override
    public Drawable newDrawable(Resources resources, Resources.Theme theme) {
        WrappedVectorDrawable wrapped = new WrappedVectorDrawable();
        // Resources and theme pass through unchanged, so the inner drawable is created under that
        // theme.
        wrapped.vectorDrawable = (VectorDrawable) this.wrapped.newDrawable(resources, theme);
        return wrapped;
    }
}
