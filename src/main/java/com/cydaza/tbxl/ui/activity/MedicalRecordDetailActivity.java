/*
 * Shows a medical record detail screen: a vertical RecyclerView with dividers, backed by a
 * FixedCountAdapter, plus a button that opens AddRecordActivity. onCreate calls bindViews, then
 * initAdapter, then setListeners, because the adapter and the click listener both need the views
 * found first.
 */
package com.cydaza.tbxl.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.umeng.fb.example.proguard.FixedCountAdapter;
import com.umeng.fb.example.proguard.ToolbarActivity;
import com.cydaza.tbxl.R;
import com.cydaza.tbxl.ui.widget.DividerItemDecoration;

public class MedicalRecordDetailActivity extends ToolbarActivity implements View.OnClickListener{
    private TextView addRecordButton;
    private RecyclerView recordList;

    private void bindViews() {
        showBackButton();
        setTitle("病例详情");
        addRecordButton = (TextView) findViewById(R.id.btn_add_record);
        recordList = (RecyclerView) findViewById(R.id.record_list);
        // The layout manager and the divider both use vertical orientation, so the dividers are
        // drawn between rows.
        recordList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recordList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    }

    private FixedCountAdapter adapter;

    private void initAdapter() {
        // The adapter receives null as its second argument, so what the list shows is decided
        // inside FixedCountAdapter.
        adapter = new FixedCountAdapter(this, null);
        recordList.setAdapter(adapter);
    }

    private void setListeners() {
        addRecordButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the add-record button has this listener attached, so no other id reaches this
        // switch.
        switch (v.getId()) {
            case R.id.btn_add_record:
                Intent intent = new Intent(this, AddRecordActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_record_detail);
        bindViews();
        initAdapter();
        setListeners();
    }
}
