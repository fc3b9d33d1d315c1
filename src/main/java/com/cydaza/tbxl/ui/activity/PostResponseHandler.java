/*
 * Handles the server reply to publishing a thread. A JSON "code" of 200 marks success: the
 * activity returns RESULT_OK to its caller and closes. Any other code shows the server's "msg" and
 * keeps the form open, and a transport failure shows a fixed toast.
 */
package com.cydaza.tbxl.ui.activity;

import android.app.Activity;
import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.umeng.fb.example.proguard.ToastUtil;
import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class PostResponseHandler extends JsonHttpResponseHandler {
  final SendNewPostTwoActivity activity;

  PostResponseHandler(SendNewPostTwoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
    // Starts at 0, so a reply without a readable "code" goes to the error branch.
    int code = 0;
    try {
      code = response.getInt("code");
    } catch (JSONException e) {
      e.printStackTrace();
    }

    if (code == 200) {
      Log.e("AsyncHttpClient", response.toString());
      Log.e("AsyncHttpClient", "发帖成功");
      activity.setResult(Activity.RESULT_OK);
      activity.finish();
    } else {
      try {
        // If "msg" is missing, the exception is printed and no toast appears.
        ToastUtil.show(activity, response.getString("msg"));
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, Throwable throwable,
      JSONObject errorResponse) {
    // If errorResponse is null, string concatenation writes "null" into the log line.
    ToastUtil.show(activity, "发帖失败");
    Log.e("AsyncHttpClient", "发帖失败" + errorResponse + "-----" + statusCode);
  }
}
