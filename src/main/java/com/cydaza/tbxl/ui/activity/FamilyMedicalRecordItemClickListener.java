/*
 * Item click handler for the family medical record list: it shows a short toast and opens
 * MedicalRecordDetailActivity. The clicked position is not put in the intent, so every item opens
 * the detail screen with no extras.
 */
package com.cydaza.tbxl.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.umeng.fb.example.proguard.SampleItemListener;

class FamilyMedicalRecordItemClickListener implements SampleItemListener {
    final FamilyMedicalRecordActivity activity;
    
    FamilyMedicalRecordItemClickListener(FamilyMedicalRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int pos) {
        Toast.makeText(activity, "查看详情", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(activity, MedicalRecordDetailActivity.class);
        activity.startActivity(intent);
    }

}
