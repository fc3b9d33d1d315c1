/*
 * Loads one page of the neighbour activity feed and maps its data into a DynamicsBean. The
 * constructor queues user_id and page and encodes the token into the feeds URL. parseResponse
 * fills dynamics on code 200, and getDynamics returns it, or null after an error.
 */
package com.umeng.fb.example.proguard;


import com.google.gson.Gson;
import com.cydaza.tbxl.model.DynamicsBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邻居动态
 * @param user_id	用户ID
 * @param page	页数
 * 
 */
public class FeedsRequest extends BaseApiTask
{
	private String url ;
	private DynamicsBean dynamics;
	
	/**
	 * Takes the user ID before the token, unlike most sibling requests, so callers must pass
	 * arguments in this order.
	 */
	public FeedsRequest(String userId,String token,String page) 
	{
		params.add(new BasicNameValuePair("user_id", userId));
		params.add(new BasicNameValuePair("page", page));
		
		try {
			url ="https://api.community-app.example/index.php/v1/feeds?access-token=" + URLEncoder.encode(token, HTTP.UTF_8);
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
				//解析数据
				Gson mapper = new Gson();
				// Gson failures are not caught here.
				dynamics = mapper.fromJson(jsonObject.getString("data"), DynamicsBean.class);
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
	
	public DynamicsBean getDynamics() 
	{
		return dynamics;
	}

}
