/*
 * Sends a request to the fixed registers URL and keeps the reply's status code for getCode. It
 * extends BaseRequest and never calls handleUnauthorized.
 */
package com.umeng.fb.example.proguard;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户注册
 * 
 */
public class RegisterRequest extends BaseRequest 
{
	/**
	 * Stays 0 if the body or its code field cannot be parsed.
	 */
	private int code = 0;
	
	public RegisterRequest() {
	}

	@Override
	public String getUrl() {
		return "https://api.community-app.example/index.php/v1/registers";
	}

	@Override
	public void parseResponse(String stringResult) {
		try {
			JSONObject jsonObject = new JSONObject(stringResult);

			 code = jsonObject.getInt("code");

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
	
	public int getCode() {
		 return code;
	}

}
