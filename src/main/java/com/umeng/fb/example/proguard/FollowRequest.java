/*
 * Sends user_id as a POST form body, while the access token is URL-encoded into the query string
 * once, in the constructor. parseResponse only checks the response code, since a success leaves
 * nothing for the request to keep.
 */
package com.umeng.fb.example.proguard;

import java.net.URLEncoder;

import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关注/取消关注用户
 * @param user_id	用户ID
 * 
 */
public class FollowRequest extends BaseApiTask
{
	private String url ;

	public FollowRequest(String token,String user_id) 
	{
		// POST makes EventBus write params into the body and leave this URL, token included, as it
		// is.
		method = HttpMethod.POST;
		
		params.add(new BasicNameValuePair("user_id", user_id));
		try {
			url ="https://api.community-app.example/index.php/v1/follows?access-token=" + URLEncoder.encode(token, HTTP.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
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
			
			if (code != 200) 
			{
				setResultCode(ResultCode.ERROR);
				setErrorMessage(jsonObject.getString("msg"));
			}
		} catch (JSONException e) {
			setResultCode(ResultCode.ERROR);
			e.printStackTrace();
		}
		
	}

}
