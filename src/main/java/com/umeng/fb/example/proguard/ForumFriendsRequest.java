/*
 * Requests one page of a forum's users. Token, forum id and page all go as parameters to a fixed
 * endpoint, and parseResponse maps the response's data object onto the Friends model that
 * getFriends returns.
 */
package com.umeng.fb.example.proguard;

import com.cydaza.tbxl.model.Friends;
import com.google.gson.Gson;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本圈病友: a page of the forum's people
 */
public class ForumFriendsRequest extends BaseApiTask
{
	private String url;
	private Friends result;

	public ForumFriendsRequest(String token,String forum_id,String page)
	{
		params.add(new BasicNameValuePair("access-token", token));
		params.add(new BasicNameValuePair("forum_id", forum_id));
		params.add(new BasicNameValuePair("page", page));
		url = "https://api.community-app.example/index.php/v1/forum-users";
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
				// The data object is turned back into JSON text for Gson. On a non-200 code or bad
				// JSON, result is not set and the error is recorded instead, so getFriends is
				// meaningful only after an OK code.
				result = mapper.fromJson(String.valueOf(jsonObject.getJSONObject("data")), Friends.class);
			} else {
				setResultCode(ResultCode.ERROR);
				setErrorMessage(jsonObject.getString("msg"));
			}
		} catch (JSONException e) {
			setResultCode(ResultCode.ERROR);
			e.printStackTrace();
		}
	}

	public Friends getFriends() {
		return result;
	}
}
