/*
 * Loads one page of the home screen and maps its data object into a HomeBean. Unlike the URL-token
 * requests, the token travels as an access-token parameter beside page, and the URL is fixed.
 */
package com.umeng.fb.example.proguard;


import com.google.gson.Gson;
import com.cydaza.tbxl.model.HomeBean;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeRequest extends BaseApiTask
{
	private int count = 0;
	private HomeBean home;
	
	public HomeRequest(String token,String page)
	{
		params.add(new BasicNameValuePair("access-token", token));
		params.add(new BasicNameValuePair("page", page));
	}
	
	@Override
	public String getUrl() {
		return "https://api.community-app.example/index.php/v1/homes";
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
				// getJSONObject throws if data is not an object, which lands in the catch and sets
				// ERROR. String.valueOf turns the object back into JSON text for Gson.
				home = mapper.fromJson(String.valueOf(jsonObject.getJSONObject("data")), HomeBean.class);
				
			} else {
				setResultCode(ResultCode.ERROR);
				setErrorMessage(jsonObject.getString("msg"));
			}
		} catch (JSONException e) {
			setResultCode(ResultCode.ERROR);
			e.printStackTrace();
		}
	}

	public HomeBean getHome() {
		return home;
	}

}
