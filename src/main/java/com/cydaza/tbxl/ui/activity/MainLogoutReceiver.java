/*
 * Signs the user out when the broadcast arrives. It clears the stored user string, logs out of the
 * chat client, opens LoginActivity and finishes MainActivity.
 */
package com.cydaza.tbxl.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.chat.EMClient;
import com.umeng.fb.example.proguard.PreferenceUtil;

public class MainLogoutReceiver extends BroadcastReceiver {

	final MainActivity activity;
	
	public MainLogoutReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Other screens, such as SufferersCircleActivity, treat an empty strUser as no saved user
		// and send an empty token.
		PreferenceUtil.putString(activity, "strUser", "");
		EMClient.getInstance().logout(true);
		Intent loginIntent= new Intent(activity, LoginActivity.class);
		activity.startActivity(loginIntent);
		activity.finish();
	}

}
