/*
 * Adds the forced logout that every API request shares: on answer code 401 the request is marked
 * failed, the saved login is cleared and the login screen replaces the open screens.
 */
package com.umeng.fb.example.proguard;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.cydaza.tbxl.MyApp;
import com.cydaza.tbxl.ui.activity.LoginActivity;

/** A request to the app's API, whose answer may say that the saved login is no longer valid. */
public abstract class BaseApiTask extends BaseRequest {

    private static final int UNAUTHORIZED = 401;

    /** Code 401: the token was refused (the account logged in elsewhere); the user logs in again. */
    protected void handleUnauthorized(int code) {
        if (code != UNAUTHORIZED) {
            return;
        }
        setResultCode(ResultCode.ERROR);
        final Context context = MyApp.getInstance();
        // Posting to the main looper runs the logout on the UI thread, whatever thread parsed the
        // answer.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PreferenceUtil.putString(context, "strUser", "");
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra("code", UNAUTHORIZED);
                // The Application context isn't an activity, so NEW_TASK is required; CLEAR_TASK
                // drops the old screens so Back can't reach them.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            }
        });
    }
}
