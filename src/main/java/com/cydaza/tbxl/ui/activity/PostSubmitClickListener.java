/*
 * Sends the second step of a new post: reads the token from the stored user JSON, turns the typed
 * body into HTML and hands forum id, thread type, title, body and token to publishThread.
 */
package com.cydaza.tbxl.ui.activity;

import android.text.Html;
import android.text.SpannedString;
import android.util.Log;
import android.view.View;

import com.umeng.fb.example.proguard.PreferenceUtil;
import com.cydaza.tbxl.model.User;

class PostSubmitClickListener implements View.OnClickListener {
  final SendNewPostTwoActivity activity;

  PostSubmitClickListener(SendNewPostTwoActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    if (activity.contentInput.getText().toString().isEmpty()) {
    }
    // With nothing stored under "strUser" the token stays an empty string and the request is still
    // made.
    String token = "";
    String user = PreferenceUtil.getString(activity, "strUser", "");
    if (!user.isEmpty()) {
      token = User.parse(user).getToken();
    }
    SpannedString spannedString = new SpannedString(activity.contentInput.getText().toString());
    // Html.toHtml escapes characters such as "<" and wraps the text in paragraph markup, so the
    // body is sent as HTML, not plain text.
    String result = Html.toHtml(spannedString);
    Log.d("ttt", result);
    activity.publishThread(activity.forumId, activity.threadType, activity.title, result, token);
  }
}
