/*
 * Fetches a page of replies for a user from the posts endpoint and maps the reply's data into a
 * CommentBean. The constructor queues user_id and page and puts the encoded token in the URL.
 * After parseResponse, getComment returns the bean, which stays null on any error.
 */
package com.umeng.fb.example.proguard;


import com.google.gson.Gson;
import com.cydaza.tbxl.model.CommentBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发贴人回贴列表
 * @param page	页数
 * 
 */
public class CommentListRequest extends BaseApiTask 
{
	private CommentBean comment;
	private String url;

	public CommentListRequest(String token,String user_id,String page) {
		
		params.add(new BasicNameValuePair("user_id", user_id));
		params.add(new BasicNameValuePair("page", page));

		try {
			url = "https://api.community-app.example/index.php/v1/posts?access-token=" + URLEncoder.encode(token, HTTP.UTF_8);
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
				// getString yields the data value as JSON text for Gson. Only JSONException is
				// caught, so a Gson mapping failure leaves this method and reaches the caller.
				comment = mapper.fromJson(jsonObject.getString("data"), CommentBean.class);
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

	public CommentBean getComment() 
	{
		return comment;
	}

}
