/*
 * Fetches one page of replies under a reply floor: token, thread, floor and page all go in as form
 * pairs, and parseResponse maps the answer's data object onto CommentReply for getCommentReply.
 */
package com.umeng.fb.example.proguard;

import com.cydaza.tbxl.model.CommentReply;
import com.google.gson.Gson;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回复列表: a page of the replies under one reply floor
 */
public class CommentRepliesRequest extends BaseApiTask
{
	private String url;
	private CommentReply result;

	public CommentRepliesRequest(String token,String thread_id,String post_id,String page)
	{
		// Unlike the collected and followed lists, the token travels as a param here rather than
		// in the URL.
		params.add(new BasicNameValuePair("access-token", token));
		params.add(new BasicNameValuePair("thread_id", thread_id));
		params.add(new BasicNameValuePair("post_id", post_id));
		params.add(new BasicNameValuePair("page", page));
		url = "https://api.community-app.example/index.php/v1/comments";
	}

	@Override
	public String getUrl() {
		return url;
	}

	@Override
	public void parseResponse(String stringResult)
	{
		try {
			JSONObject jsonObject = new JSONObject(stringResult);
			int code = jsonObject.getInt("code");
			handleUnauthorized(code);
			if (code == 200) {
				Gson mapper = new Gson();
				// String.valueOf gives the object's JSON text for Gson; getJSONObject throws if
				// data isn't an object, which the catch turns into ERROR.
				result = mapper.fromJson(String.valueOf(jsonObject.getJSONObject("data")), CommentReply.class);
			} else {
				setResultCode(ResultCode.ERROR);
				setErrorMessage(jsonObject.getString("msg"));
			}
		} catch (JSONException e) {
			setResultCode(ResultCode.ERROR);
			e.printStackTrace();
		}
	}

	public CommentReply getCommentReply() {
		return result;
	}
}
