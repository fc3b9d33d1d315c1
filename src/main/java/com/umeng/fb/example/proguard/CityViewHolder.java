/*
 * Holds one city row and looks up its name text view once at construction, so binding only has to
 * set text.
 */
package com.umeng.fb.example.proguard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cydaza.tbxl.R;

public class CityViewHolder extends RecyclerView.ViewHolder {

    TextView nameView;

    final CityAdapter adapter;

    public CityViewHolder(CityAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        nameView = (TextView) itemView.findViewById(R.id.city_name);
    }
}
