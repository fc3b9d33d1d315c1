/*
 * Rechecks the login button's state after every edit of a field it watches; the before and during
 * callbacks do nothing, so the check sees the finished text.
 */
package com.cydaza.tbxl.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

class LoginTextWatcher implements TextWatcher {

	final LoginActivity activity;
	
	LoginTextWatcher(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.updateLoginButtonState();
	}

}
