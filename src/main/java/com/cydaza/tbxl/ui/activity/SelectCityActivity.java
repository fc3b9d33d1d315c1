/*
 * Lists the cities of one province, passed in through the intent, in a vertical RecyclerView with
 * dividers. onCreate calls bindViews before initData, so the RecyclerView exists when the adapter
 * is attached. Taps are handled by a SelectCityClickListener that receives this activity.
 */
package com.cydaza.tbxl.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.umeng.fb.example.proguard.CityAdapter;
import com.umeng.fb.example.proguard.ToolbarActivity;
import com.yqritc.recyclerview.flexibledivider.HorizontalDividerItemDecoration;
import com.cydaza.tbxl.R;
import com.cydaza.tbxl.model.Region;

import java.util.List;

public class SelectCityActivity extends ToolbarActivity {
    Region province;
    List<Region.City> cities = null;
    private RecyclerView cityList;
    private CityAdapter cityAdapter;

    private void bindViews() {
        showBackButton();
        setTitle("选择地区");
        cityList = (RecyclerView) findViewById(R.id.city_list);
        // The divider color, margins and size are the same as in SelectProvinceActivity.
        cityList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false));
        cityList.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .color(Color.rgb(220, 226, 228))
                        .marginResId(R.dimen.auth_success_line_height,
                                R.dimen.auth_success_line_height)
                        .sizeResId(R.dimen.SmallDivider)
                        .build());
    }

    private void initData() {
        // A wrong type under province fails at this cast. The city cast is unchecked, so a list
        // with the wrong element type only fails when its elements are read.
        province = (Region) getIntent().getSerializableExtra("province");
        cities = (List<Region.City>) getIntent().getSerializableExtra("city");
        cityAdapter = new CityAdapter(this, cities);
        cityAdapter.setOnCityClickListener(new SelectCityClickListener(this));
        cityList.setAdapter(cityAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_select);
        bindViews();
        initData();
    }
}
