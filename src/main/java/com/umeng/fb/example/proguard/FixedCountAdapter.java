/*
 * Shows a fixed run of rows inflated from item_fixed_count and reports row taps to a
 * FixedCountClickListener. getItemCount ignores the stored list and bindHolder writes no content,
 * only a click handler, so each row looks as the layout defines it.
 */
package com.umeng.fb.example.proguard;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydaza.tbxl.R;

import java.util.List;

public class FixedCountAdapter extends RecyclerView.Adapter {
    private Context context;
    private List items;
    /**
     * Has package access and no setter in this class, so it can only be assigned from within the
     * package, and only before binding for taps to be wired.
     */
    FixedCountClickListener listener;

    public FixedCountAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // The row count is fixed and does not depend on the item list.
        return 15;
    }

    public FixedCountViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fixed_count, parent, false);
        return new FixedCountViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((FixedCountViewHolder) holder, position);
    }

    /**
     * Positions 0 to 14 are all bound whatever the list holds, e.g. with 3 items, and each gets a
     * handler carrying its position.
     */
    public void bindHolder(FixedCountViewHolder holder, int position) {
        if (listener != null) {
            holder.itemView.setOnClickListener(new FixedCountItemClickListener(this, position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
