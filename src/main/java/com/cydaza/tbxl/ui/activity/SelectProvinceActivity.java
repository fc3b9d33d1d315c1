/*
 * Shows a list of provinces that are requested over the EventBus. onCreate registers with the bus
 * and posts a RegionConfigRequest, then builds the list around an empty ArrayList. When onResult
 * receives the successful request, the adapter's regions field is pointed at the returned list and
 * the view is redrawn. Taps go to a SelectProvinceClickListener holding this activity, and
 * onDestroy unregisters from the bus.
 */
package com.cydaza.tbxl.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.umeng.fb.example.proguard.RegionAdapter;
import com.umeng.fb.example.proguard.RegionConfigRequest;
import com.umeng.fb.example.proguard.ToolbarActivity;
import com.umeng.fb.example.proguard.ToastUtil;
import com.yqritc.recyclerview.flexibledivider.HorizontalDividerItemDecoration;
import com.umeng.fb.example.proguard.BaseRequest;
import com.umeng.fb.example.proguard.ResultCode;
import com.umeng.fb.example.proguard.EventBus;
import com.cydaza.tbxl.R;
import com.cydaza.tbxl.model.Region;

import java.util.ArrayList;
import java.util.List;

public class SelectProvinceActivity extends ToolbarActivity {
    List<Region> provinces;
    private RegionAdapter provinceAdapter;
    private RecyclerView provinceList;

    private void bindViews() {
        showBackButton();
        setTitle("选择地区");
        provinceList = (RecyclerView) findViewById(R.id.provinces_list);
        provinceList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false));
        provinceList.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .color(Color.rgb(220, 226, 228))
                        .marginResId(R.dimen.auth_success_line_height,
                                R.dimen.auth_success_line_height)
                        .sizeResId(R.dimen.SmallDivider)
                        .build());
    }

    private void initData() {
        // Starts empty so the adapter can be attached before any region data arrives.
        provinces = new ArrayList<>();
        provinceAdapter = new RegionAdapter(this, provinces);
        provinceAdapter.setOnRegionClickListener(new SelectProvinceClickListener(this));
        provinceList.setAdapter(provinceAdapter);
    }

    @Override
    public void onResult(BaseRequest request) {
        if (request instanceof RegionConfigRequest) {
            if (request.getResultCode() == ResultCode.OK) {
                // The activity field and the adapter's field both point at the returned list.
                // notifyDataSetChanged is needed because the adapter's list was swapped, not
                // edited item by item.
                provinces = ((RegionConfigRequest) request).getRegions();
                provinceAdapter.regions = provinces;
                provinceAdapter.notifyDataSetChanged();
            } else {
                // On failure the list keeps its current contents, which are empty on the first
                // load.
                ToastUtil.show(this, "获取地区数据失败");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_region_select);
        EventBus.getInstance().register(this);
        // The request is posted before bindViews and initData run. onResult uses provinceAdapter,
        // so the result must arrive after initData has set it.
        RegionConfigRequest regionRequest = new RegionConfigRequest();
        EventBus.getInstance().post(regionRequest);
        bindViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
