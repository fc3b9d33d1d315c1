/*
 * Shows a list of cities in a RecyclerView, one row per city with its name. The recycler calls
 * onCreateViewHolder, which inflates a row into a CityViewHolder. It then calls onBindViewHolder,
 * which sets the name and, if a listener was set, attaches a CityClickListener carrying the row's
 * position. Positions map straight to list indexes, with no header or footer rows.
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

public class CityAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<Region.City> cities;

    public CityAdapter(Context context, List<Region.City> cities) {
        this.context = context;
        this.cities = cities;
    }

    @Override
    public int getItemCount() {
        // Both branches give cities.size(), so rows map one to one onto the list and an empty list
        // gives no rows.
        return cities.size() != 0 ? cities.size() : 0;
    }

    public CityViewHolder createCityViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.city_item, parent, false);
        return new CityViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCityViewHolder((CityViewHolder) holder, position);
    }

    /**
     * Read by CityClickListener on each tap; only rows bound after it is set get a click handler.
     */
    OnCityClickListener cityClickListener;
    public void setOnCityClickListener(OnCityClickListener listener) {
        this.cityClickListener = listener;
    }

    public void bindCityViewHolder(CityViewHolder holder, int position) {
        holder.nameView.setText(cities.get(position).name);
        if (cityClickListener != null) {
            holder.itemView.setOnClickListener(new CityClickListener(this, position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCityViewHolder(parent, viewType);
    }

}
