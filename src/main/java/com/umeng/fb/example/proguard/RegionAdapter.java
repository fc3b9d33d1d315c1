/*
 * Shows regions in a RecyclerView, one row per region with its name, reusing the city row layout
 * inside a RegionViewHolder. Binding sets the name and, if a region listener is set, attaches a
 * RegionClickListener holding the row's position. That position is also the list index, since
 * there are no extra rows.
 */
package com.umeng.fb.example.proguard;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydaza.tbxl.R;
import com.cydaza.tbxl.model.Region;

import java.util.List;

public class RegionAdapter extends RecyclerView.Adapter {

    private Context context;
    public List<Region> regions;

    public RegionAdapter(Context context, List<Region> regions) {
        this.context = context;
        this.regions = regions;

    }

    @Override
    public int getItemCount() {
        // Both branches give regions.size(), so an empty list gives no rows.
        return regions.size() != 0 ? regions.size() : 0;
    }

    public RegionViewHolder createRegionViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.city_item, parent, false);
        return new RegionViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRegionViewHolder((RegionViewHolder) holder, position);
    }

    /**
     * Read by RegionClickListener on each tap; rows bound before it was set carry no click
     * handler.
     */
    OnRegionClickListener regionClickListener;
    public void setOnRegionClickListener(OnRegionClickListener listener) {
        this.regionClickListener = listener;
    }

    public void bindRegionViewHolder(RegionViewHolder holder, int position) {
        holder.nameView.setText(regions.get(position).name);
        if (regionClickListener != null) {
            holder.itemView.setOnClickListener(new RegionClickListener(this, position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRegionViewHolder(parent, viewType);
    }

}
