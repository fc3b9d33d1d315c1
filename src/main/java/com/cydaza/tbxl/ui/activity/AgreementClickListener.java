/*
 * Opens AgreementsActivity from the final registration form when the bound view is clicked,
 * leaving RegisterSubmitActivity open underneath it.
 */
package com.cydaza.tbxl.ui.activity;

import android.content.Intent;
import android.view.View;

class AgreementClickListener implements View.OnClickListener {
  final RegisterSubmitActivity activity;

  AgreementClickListener(RegisterSubmitActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    Intent intent = new Intent(activity, AgreementsActivity.class);
    activity.startActivity(intent);
  }
}
