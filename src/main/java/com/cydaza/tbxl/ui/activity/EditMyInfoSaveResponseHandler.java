/*
 * Response handler for the profile save request. A JSON reply with code 200 broadcasts the
 * success_my_info action, dismisses the progress dialog and closes the screen. Transport failures
 * and replies with any other code both dismiss the dialog and show a server-busy toast.
 */
package com.cydaza.tbxl.ui.activity;

import android.content.Intent;

import com.loopj.android.http.JsonHttpResponseHandler;
import cz.msebera.android.httpclient.Header;
import com.umeng.fb.example.proguard.ToastUtil;

import org.json.JSONObject;

class EditMyInfoSaveResponseHandler extends JsonHttpResponseHandler {
    final EditMyInfoActivity activity;
    
    EditMyInfoSaveResponseHandler(EditMyInfoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
            JSONObject errorResponse) {
        activity.progressDialog.dismiss();
        ToastUtil.show(activity,"保存失败,服务器有点忙");

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // A reply whose code is not 200 (e.g. 401 for a missing token) is a failed save.
        if (response.optInt("code") != 200) {
            // optInt yields 0 when code is absent, so such replies also land here; calling
            // onFailure keeps one path for the dialog and toast, with a null throwable.
            onFailure(statusCode, headers, null, response);
            return;
        }
        Intent intent = new Intent();
        intent.setAction("com.cydaza.tbxl.success_my_info");
        activity.sendBroadcast(intent);
        activity.progressDialog.dismiss();
        activity.finish();
    }
}
