/*
 * Receives the chat client's login result and posts a success or failure runnable to
 * LoginActivity's main thread through runOnUiThread, so that all UI changes happen there.
 */
package com.cydaza.tbxl.ui.activity;

import com.hyphenate.EMCallBack;

class LoginEmCallback implements EMCallBack {

	final LoginActivity activity;
	
	LoginEmCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		activity.runOnUiThread(new LoginSuccessRunnable(this));
	}

	@Override
	public void onError(int code, String message) {
		activity.runOnUiThread(new LoginFailedRunnable(this));
	}

	@Override
	public void onProgress(int progress, String status) {
	}

}
