package com.cydaza.tbxl.ui.activity;

import android.widget.Toast;

class LoginFailedRunnable implements Runnable {

	final LoginEmCallback callback;
	
	LoginFailedRunnable(LoginEmCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		// Duration 0 is Toast.LENGTH_SHORT. The progress dialog is closed on failure as well.
		Toast.makeText(callback.activity, "登录失败", 0).show();
		callback.activity.progressDialog.dismiss();
	}

}
