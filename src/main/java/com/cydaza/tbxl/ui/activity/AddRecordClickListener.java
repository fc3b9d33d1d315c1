package com.cydaza.tbxl.ui.activity;

import android.view.View;

import com.umeng.fb.example.proguard.ahl;

/**
 * Only passes this label to ahl.a; nothing is saved here.
 */
class AddRecordClickListener implements View.OnClickListener {
  final AddRecordActivity activity;

  AddRecordClickListener(AddRecordActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    ahl.a(activity, "添加就诊记录");
  }
}
