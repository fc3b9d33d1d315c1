/*
 * Lays forum entries out five to a row: the row count is rounded up from the entry count, and each
 * bind fills the five slots from the flat list and hides the ones past its end. One holder's five
 * containers, images and texts are gathered into arrays so a single loop can handle them.
 */
package com.umeng.fb.example.proguard;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cydaza.tbxl.R;
import com.cydaza.tbxl.model.Discover;

import java.util.List;

/**
 * The discover menu: rows of five entries. Each entry reports its flat index (row * 5 + slot) to
 * menuListener, slot 0 to 4 as onFirstEntryClick to onFifthEntryClick.
 */
public class DiscoverAdapter extends RecyclerView.Adapter {

    private Context context;
    public List<Discover> discovers;
    MenuActionListener menuListener;

    public DiscoverAdapter(Context context, List<Discover> discovers) {
        this.context = context;
        this.discovers = discovers;
    }

    public void setItemListener(MenuActionListener listener) {
        this.menuListener = listener;
    }

    @Override
    public int getItemCount() {
        // Ceiling division: 7 entries give (7 + 4) / 5 = 2 rows, 10 give 2, 11 give 3.
        return (discovers.size() + 4) / 5;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuViewHolder(this, LayoutInflater.from(context).inflate(R.layout.discover_menu_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MenuViewHolder holder = (MenuViewHolder) viewHolder;
        LinearLayout[] containers = {holder.containerFirst, holder.containerSecond, holder.containerThird,
                holder.containerFourth, holder.containerFifth};
        ImageView[] images = {holder.imageFirst, holder.imageSecond, holder.imageThird, holder.imageFourth,
                holder.imageFifth};
        TextView[] texts = {holder.textFirst, holder.textSecond, holder.textThird, holder.textFourth,
                holder.textFifth};
        for (int slot = 0; slot < 5; slot++) {
            int index = position * 5 + slot;
            if (index >= discovers.size()) {
                // INVISIBLE rather than GONE keeps the empty slot's space, so a short last row
                // stays in column; the listener is cleared because a recycled holder may carry one
                // from a full row.
                containers[slot].setVisibility(View.INVISIBLE);
                containers[slot].setOnClickListener(null);
                continue;
            }
            containers[slot].setVisibility(View.VISIBLE);
            texts[slot].setText(discovers.get(index).forum_name);
            Glide.with(context).load(discovers.get(index).forum_icon).placeholder(R.drawable.list_sample_pict)
                    .dontAnimate().into(images[slot]);
            // The fifth slot's listener is built from the row position; the other four get the
            // slot and the flat index.
            containers[slot].setOnClickListener(slot == 4 ? new MenuItemClickListener(this, position)
                    : new DiscoverEntryClickListener(this, slot, index));
        }
    }
}
