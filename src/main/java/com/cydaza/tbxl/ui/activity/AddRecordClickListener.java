package com.cydaza.tbxl.ui.activity;

import android.view.View;

import com.umeng.fb.example.proguard.ToastUtil;

/**
 * Only passes this label to ToastUtil.show; nothing is saved here.
 */
class AddRecordClickListener implements View.OnClickListener {
  final AddRecordActivity activity;

  AddRecordClickListener(AddRecordActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    ToastUtil.show(activity, "添加就诊记录");
  }
}
