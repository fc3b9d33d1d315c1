/*
 * Switches the registration password field between masked and plain text and swaps the toggle icon
 * to match. passwordVisible on the activity holds the current state and is flipped after each
 * click, so the branch always reads the state from before the click.
 */
package com.cydaza.tbxl.ui.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.cydaza.tbxl.R;

class PasswordVisibilityToggleListener implements View.OnClickListener {
  final RegisterSubmitActivity activity;

  PasswordVisibilityToggleListener(RegisterSubmitActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    // passwordVisible is true while the password is shown in plain text; a click masks it again.
    if (activity.passwordVisible) {
      // PasswordTransformationMethod draws each character as a dot.
      activity.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
      activity.passwordToggle.setImageResource(R.mipmap.ic_password_hidden);
    } else {
      // HideReturnsTransformationMethod shows the characters as typed, hiding only line breaks.
      activity.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
      activity.passwordToggle.setImageResource(R.mipmap.ic_password_shown);
    }
    activity.passwordVisible = !activity.passwordVisible;
  }
}
