/*
 * Ends a successful login: it closes the progress dialog, opens MainActivity, sends the cancel
 * broadcast, then finishes the login screen so Back can't return to it.
 */
package com.cydaza.tbxl.ui.activity;

import android.content.Intent;

class LoginSuccessRunnable implements Runnable {

	final LoginEmCallback callback;
	
	LoginSuccessRunnable(LoginEmCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.activity.progressDialog.dismiss();
		callback.activity.startActivity(new Intent(callback.activity, MainActivity.class));
		callback.activity.sendCancelBroadcast();
		callback.activity.finish();
	}

}
