/*
 * Sends a POST to the forums endpoint with a forum_id parameter and the encoded token in the query
 * string, then checks only the reply's status code. Non-200 codes set an error result with the
 * server's msg.
 */
package com.umeng.fb.example.proguard;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 论坛请求（POST）
 * @param forum_id	论坛ID
 * 
 */
public class ForumRequest2 extends BaseApiTask
{
	/**
	 * Starts as an empty string, so if token encoding throws, getUrl returns "" rather than null.
	 */
	private String url = "";

	public ForumRequest2(String token,String forum_id) 
	{
		method = HttpMethod.POST;
		
		params.add(new BasicNameValuePair("forum_id", forum_id));
		
		try {
			url ="https://api.community-app.example/index.php/v1/forums?access-token=" + URLEncoder.encode(token, HTTP.UTF_8);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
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
			
			if (code == 200) 
			{
			} 
			else {
				setResultCode(ResultCode.ERROR);
				setErrorMessage(jsonObject.getString("msg"));
			}
		} catch (JSONException e) {
			setResultCode(ResultCode.ERROR);
			e.printStackTrace();
		}
		
	}

}
