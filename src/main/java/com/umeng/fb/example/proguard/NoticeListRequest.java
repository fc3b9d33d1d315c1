/*
 * Loads one page of notifications and maps the reply's data into a Notification. The constructor
 * queues only page and encodes the token into the notices URL with the charset name "utf-8".
 * getNotification returns the result of parseResponse, or null if the code was not 200.
 */
package com.umeng.fb.example.proguard;


import com.google.gson.Gson;
import com.cydaza.tbxl.model.Notification;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通知列表
 * @param page	页数
 * 
 */
public class NoticeListRequest extends BaseApiTask 
{
	private Notification notification;
	private String url;

	public NoticeListRequest(String token,String pages) {
		
		params.add(new BasicNameValuePair("page", pages));

		try {
			// If encoding throws, url stays null.
			url = "https://api.community-app.example/index.php/v1/notices?access-token=" + URLEncoder.encode(token, "utf-8");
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
				// Gson errors are not caught by the JSONException handler.
				notification = mapper.fromJson(jsonObject.getString("data"), Notification.class);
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

	public Notification getNotification() 
	{
		return notification;
	}

}
