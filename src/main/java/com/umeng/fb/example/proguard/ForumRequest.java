/*
 * Loads one forum page. The forum id is part of the URL path, while token and page go as
 * parameters, and the data object of a 200 response becomes the Forums that getForum returns.
 */
package com.umeng.fb.example.proguard;

import com.cydaza.tbxl.model.Forums;
import com.google.gson.Gson;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 论坛: the forum, its recommended threads and a page of its threads
 */
public class ForumRequest extends BaseApiTask
{
	private String url;
	private Forums result;

	public ForumRequest(String token,String forum_id,String page)
	{
		params.add(new BasicNameValuePair("access-token", token));
		params.add(new BasicNameValuePair("page", page));
		// The forum id becomes the last path segment, so id "12" gives a path ending in forums/12.
		url = "https://api.community-app.example/index.php/v1/forums/" + forum_id;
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
				// On error, result is left unset, so getForum should be read only after an OK
				// result code.
				result = mapper.fromJson(String.valueOf(jsonObject.getJSONObject("data")), Forums.class);
			} else {
				setResultCode(ResultCode.ERROR);
				setErrorMessage(jsonObject.getString("msg"));
			}
		} catch (JSONException e) {
			setResultCode(ResultCode.ERROR);
			e.printStackTrace();
		}
	}

	public Forums getForum() {
		return result;
	}
}
