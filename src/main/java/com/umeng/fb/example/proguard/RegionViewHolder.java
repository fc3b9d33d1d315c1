/*
 * Holds one region row and looks up its name view once by the city layout's id, so binding only
 * has to set text.
 */
package com.umeng.fb.example.proguard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cydaza.tbxl.R;

public class RegionViewHolder extends RecyclerView.ViewHolder {

    TextView nameView;

    final RegionAdapter adapter;

    public RegionViewHolder(RegionAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        nameView = (TextView) itemView.findViewById(R.id.city_name);
    }
}
