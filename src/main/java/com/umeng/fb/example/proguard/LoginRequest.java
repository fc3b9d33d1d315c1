/*
 * Logs a user in by POSTing username and password to a fixed URL, then maps the reply's data
 * object into a User. The raw data JSON is kept too, so getJson and getUser both stay null until a
 * 200 reply has been parsed.
 */
package com.umeng.fb.example.proguard;


import com.google.gson.Gson;
import com.cydaza.tbxl.model.User;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户登录
 * @param username 用户名 or 手机号
 * @param password	密码
 * 
 */
public class LoginRequest extends BaseApiTask 
{
	private User user;
	private String json = null;
	
	/**
	 * @param username 我的用户名
	 * @param password
	 */
	public LoginRequest(String username, String password) {
		method = HttpMethod.POST;
		params.add(new BasicNameValuePair("username", username));
		params.add(new BasicNameValuePair("password", password));
	}

	@Override
	public String getUrl() {
		return "https://api.community-app.example/index.php/v1/logins";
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
				// json is set before Gson runs, so if mapping throws, getJson still returns the
				// text while user stays null.
				json = String.valueOf(jsonObject.getJSONObject("data"));
				user = mapper.fromJson(json, User.class);
			} else {
				setResultCode(ResultCode.ERROR);
				setErrorMessage(jsonObject.getString("msg"));
			}
		} catch (JSONException e) {
			setResultCode(ResultCode.ERROR);
			e.printStackTrace();
		}
	}

	public User getUser() {
		return user;
	}

	public String getJson() {
		return json;
	}
	
	

}
