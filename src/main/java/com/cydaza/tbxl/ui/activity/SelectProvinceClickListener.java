/*
 * First step of region selection: passes the clicked province and its cityList to
 * SelectCityActivity as "province" and "city" extras.
 */
package com.cydaza.tbxl.ui.activity;

import android.content.Intent;
import android.view.View;

import com.umeng.fb.example.proguard.OnRegionClickListener;

import java.io.Serializable;

class SelectProvinceClickListener implements OnRegionClickListener {
  final SelectProvinceActivity activity;

  SelectProvinceClickListener(SelectProvinceActivity activity) {
    this.activity = activity;
  }

  @Override public void onRegionClick(View view, int position) {
    Intent intent = new Intent(activity, SelectCityActivity.class);
    intent.putExtra("province", activity.provinces.get(position));
    // The cast selects the Serializable overload of putExtra.
    intent.putExtra("city", (Serializable) activity.provinces.get(position).cityList);
    // This screen stays open; SelectCityClickListener's CLEAR_TOP removes it later.
    activity.startActivity(intent);
  }
}
