/*
 * Creates a reply post in a thread with a POST carrying thread_id and content, with the token
 * URL-encoded into the posts query string. parseResponse checks only the status code. When it is
 * not 200, it records the server's msg with an ERROR result.
 */
package com.umeng.fb.example.proguard;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

public class PostCreateRequest extends BaseApiTask
{
	private String url ;
	
	public PostCreateRequest(String token,String thread_id,String content) 
	{
		method = HttpMethod.POST;
		
		params.add(new BasicNameValuePair("thread_id", thread_id));
		params.add(new BasicNameValuePair("content", content));
		
		try {
			url ="https://api.community-app.example/index.php/v1/posts?access-token=" + URLEncoder.encode(token, HTTP.UTF_8);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
	}
	

	@Override
	public String getUrl()
	{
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
				// If msg is missing, getString throws and the catch sets ERROR again without a
				// message.
				setResultCode(ResultCode.ERROR);
				setErrorMessage(jsonObject.getString("msg"));
			}
		} catch (JSONException e) {
			setResultCode(ResultCode.ERROR);
			e.printStackTrace();
		}
		
	}
	

}
