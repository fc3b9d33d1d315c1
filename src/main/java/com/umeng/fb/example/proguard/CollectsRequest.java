/*
 * Fetches the threads a user collected: the token goes URL-encoded into the query string, user_id
 * goes into params, and parseResponse turns the answer's data array into CollectsBean objects for
 * getCollects.
 */
package com.umeng.fb.example.proguard;


import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cydaza.tbxl.model.CollectsBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏列表
 * @param user_id	用户ID
 * 
 */
public class CollectsRequest extends BaseApiTask 
{
	private List<CollectsBean> collects;
	private String url;

	public CollectsRequest(String token,String user_id) {
		
		params.add(new BasicNameValuePair("user_id", user_id));

		try {
			// If encoding fails, the exception is only printed and url stays null.
			url = "https://api.community-app.example/index.php/v1/collects?access-token=" + URLEncoder.encode(token, HTTP.UTF_8);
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
			
			// Checked first so a 401 triggers the logout; that code then also falls to the error
			// branch below.
			handleUnauthorized(code);
			
			if (code == 200) 
			{
				//解析数据
				Gson mapper = new Gson();
				// The TypeToken keeps the List element type, which erasure would otherwise lose,
				// so Gson builds CollectsBean items.
				collects = mapper.fromJson(jsonObject.getString("data"), new TypeToken<List<CollectsBean>>(){}.getType());
			} 
			else {
				setResultCode(ResultCode.ERROR);
				setErrorMessage(jsonObject.getString("msg"));
			}
		} catch (JSONException e) {
			// A missing code, data or msg key, or a body that isn't JSON, lands here.
			setResultCode(ResultCode.ERROR);
			e.printStackTrace();
		}
	}

	public List<CollectsBean> getCollects() 
	{
		return collects;
	}

}
