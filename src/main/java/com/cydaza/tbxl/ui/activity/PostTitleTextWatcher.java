/*
 * All three TextWatcher callbacks have empty bodies, so edits pass through this watcher with no
 * effect on the activity it is built with.
 */
package com.cydaza.tbxl.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the title of a new post. The title is checked when "下一步" is pressed
 * (PostTitleNextClickListener), so typing changes nothing else on the screen.
 */
class PostTitleTextWatcher implements TextWatcher {

	final SendNewPostOneActivity activity;

	PostTitleTextWatcher(SendNewPostOneActivity activity) {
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
	}
}
