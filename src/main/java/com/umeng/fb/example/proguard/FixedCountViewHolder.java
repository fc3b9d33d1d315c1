/*
 * Holds one item_fixed_count row; it caches no child views, since FixedCountAdapter only sets a
 * click handler.
 */
package com.umeng.fb.example.proguard;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class FixedCountViewHolder extends RecyclerView.ViewHolder {
    final FixedCountAdapter adapter;

    public FixedCountViewHolder(FixedCountAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

    }
}
