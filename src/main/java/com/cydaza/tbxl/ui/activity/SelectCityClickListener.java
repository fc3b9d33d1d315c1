/*
 * Ends region selection: packs the province and the clicked city into a Bundle under "select" and
 * returns to EditMyInfoActivity.
 */
package com.cydaza.tbxl.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.umeng.fb.example.proguard.OnCityClickListener;

class SelectCityClickListener implements OnCityClickListener {
  final SelectCityActivity activity;

  SelectCityClickListener(SelectCityActivity activity) {
    this.activity = activity;
  }

  @Override public void onCityClick(View view, int position) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("province", activity.province);
    bundle.putSerializable("city", activity.cities.get(position));
    Intent inte = new Intent(activity, EditMyInfoActivity.class);
    inte.putExtra("select", bundle);
    // With FLAG_ACTIVITY_CLEAR_TOP, if EditMyInfoActivity is already in the task, the activities
    // above it, the province picker among them, are removed.
    inte.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    activity.startActivity(inte);
    activity.finish();
  }
}
