/*
 * Loads one page of a thread's detail and maps the reply's data object into a PostDetailBean. The
 * token and page are queued as parameters, while the ID goes into the URL path. getPostDetail
 * returns null until a 200 reply has been parsed.
 */
package com.umeng.fb.example.proguard;


import com.google.gson.Gson;
import com.cydaza.tbxl.model.PostDetailBean;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帖子详情
 * @param post_id	贴子ID
 * @param page	页数
 * 
 */
public class ThreadDetailRequest extends BaseApiTask
{
	private String url;
	private PostDetailBean postDetail;
	
	public ThreadDetailRequest(String token,String post_id,String page)
	{
		params.add(new BasicNameValuePair("access-token", token));
		params.add(new BasicNameValuePair("page", page));

		 // The ID is appended as is, so post_id "42" gives .../v1/threads/42.
		 url = "https://api.community-app.example/index.php/v1/threads/"+post_id;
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
			
			if (code == 200) {
				Gson mapper = new Gson();
				// A data value that is not an object throws and ends in the catch with ERROR.
				postDetail = mapper.fromJson(String.valueOf(jsonObject.getJSONObject("data")), PostDetailBean.class);
			} else {
				setResultCode(ResultCode.ERROR);
				setErrorMessage(jsonObject.getString("msg"));
			}
		} catch (JSONException e) {
			setResultCode(ResultCode.ERROR);
			e.printStackTrace();
		}
	}

	public PostDetailBean getPostDetail() {
		return postDetail;
	}

}
