/*
 * Lists family medical record folders in a vertical RecyclerView. initViews must run before
 * initData, because initData attaches the adapter to the RecyclerView that initViews finds. The
 * toolbar add button and item taps go to listener classes built with this activity.
 */
package com.cydaza.tbxl.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.umeng.fb.example.proguard.SampleAdapter;
import com.umeng.fb.example.proguard.ToolbarActivity;
import com.cydaza.tbxl.R;

public class FamilyMedicalRecordActivity extends ToolbarActivity {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private SampleAdapter adapter;

    private void initViews() {
        showBackButton();
        setTitle("家庭病例夹");

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.medical_record_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.rv_medical_records);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    private void initData() {
        setRightButton("添加", new FamilyMedicalRecordAddListener(this));

        // The adapter is constructed with null as its data, so no records are supplied here.
        adapter = new SampleAdapter(this, null);
        adapter.setItemListener(new FamilyMedicalRecordItemClickListener(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_medical_record);

        initViews();
        initData();
    }

}
