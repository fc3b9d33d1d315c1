package com.cydaza.tbxl.ui.activity;

import android.widget.Toast;

class LoginFailedRunnable implements Runnable {

	final LoginEmCallback callback;
	
	LoginFailedRunnable(LoginEmCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		// The progress dialog is closed on failure as well.
		Toast.makeText(callback.activity, "登录失败", Toast.LENGTH_SHORT).show();
		callback.activity.progressDialog.dismiss();
	}

}
