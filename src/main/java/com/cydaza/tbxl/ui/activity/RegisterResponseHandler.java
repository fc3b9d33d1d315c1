/*
 * Handles the server reply to the registration request sent by RegisterSubmitClickListener. A JSON
 * "code" of 200 returns RESULT_OK with an empty Intent and closes the form; any other code toasts
 * the server's "msg". The progress dialog is dismissed on every path, network failure included.
 */
package com.cydaza.tbxl.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.umeng.fb.example.proguard.ToastUtil;
import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterResponseHandler extends JsonHttpResponseHandler {
  final RegisterSubmitActivity activity;


  RegisterResponseHandler(RegisterSubmitActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
    // Defaults route a malformed body to the error branch; if "code" can't be read, "msg" is not
    // read either and the toast gets an empty string.
    int code = 0;
    String msg = "";
    try {
      code = response.getInt("code");
      msg = response.getString("msg");
    } catch (JSONException e) {
      e.printStackTrace();
    }

    if (code == 200) {
      Log.e("AsyncHttpClient", response.toString());
      activity.progressDialog.dismiss();
      ToastUtil.show(activity, "注册成功");
      activity.setResult(Activity.RESULT_OK, new Intent());
      activity.finish();
    } else {
      ToastUtil.show(activity, msg);
    }
    // Runs after both branches, so the dialog is closed even when the code is not 200.
    activity.progressDialog.dismiss();
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, Throwable throwable,
      JSONObject errorResponse) {
    activity.progressDialog.dismiss();
    ToastUtil.show(activity, "网络异常");
  }
}
