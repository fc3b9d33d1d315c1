/*
 * Sends a POST that follows a thread and checks only the status code of the reply. The constructor
 * fixes the method, a thread_id parameter and a URL holding the URL-encoded token plus the same
 * thread_id. parseResponse runs once the reply text arrives.
 */
package com.umeng.fb.example.proguard;

import java.net.URLEncoder;

import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关注贴子
 * @param thread_id	贴子ID
 */
public class AttentionRequest extends BaseApiTask
{
	private String url ;
	
	public AttentionRequest(String token,String thread_id) 
	{
		method = HttpMethod.POST;
		
		params.add(new BasicNameValuePair("thread_id", thread_id));
		
		try {
			// The token is URL-encoded as UTF-8; if that throws, url stays null.
			url ="https://api.community-app.example/index.php/v1/attentions?access-token=" + URLEncoder.encode(token, HTTP.UTF_8)+"&thread_id="+thread_id;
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
