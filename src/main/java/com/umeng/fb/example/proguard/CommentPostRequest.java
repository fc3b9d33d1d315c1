/*
 * Posts a reply to a thread, either to the post itself or to another reply within it, and checks
 * only the reply's status code. Both constructors set POST and add the shared thread_id, post_id
 * and content parameters. Both also build the same comments URL with the encoded token.
 */
package com.umeng.fb.example.proguard;

import java.net.URLEncoder;

import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentPostRequest extends BaseApiTask
{
	private String url ;
	/**
	 * 回复帖子
	 * @param token
	 * @param thread_id
	 * @param post_id
	 * @param content
	 */
	public CommentPostRequest(String token,String thread_id,String post_id,String content) 
	{
		method = HttpMethod.POST;
		
		params.add(new BasicNameValuePair("thread_id", thread_id));
		params.add(new BasicNameValuePair("post_id", post_id));
		params.add(new BasicNameValuePair("content", content));
		try {
			url ="https://api.community-app.example/index.php/v1/comments?access-token=" + URLEncoder.encode(token, HTTP.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 *  回复回复帖子
	 * @param token
	 * @param thread_id
	 * @param post_id
	 * @param parent_id
	 * @param parent_user_id
	 * @param content
	 */
	public CommentPostRequest(String token,String thread_id,String post_id,String parent_id,String parent_user_id,String content) 
	{
		// Adds parent_id and parent_user_id after the three shared parameters, so this form points
		// the reply at an existing reply rather than at the post.
		method = HttpMethod.POST;
		
		params.add(new BasicNameValuePair("thread_id", thread_id));
		params.add(new BasicNameValuePair("post_id", post_id));
		params.add(new BasicNameValuePair("content", content));
		params.add(new BasicNameValuePair("parent_id", parent_id));
		params.add(new BasicNameValuePair("parent_user_id", parent_user_id));
		try {
			url ="https://api.community-app.example/index.php/v1/comments?access-token=" + URLEncoder.encode(token, HTTP.UTF_8);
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
			
			// handleUnauthorized sees every code, including 200, before the branch. A non-200
			// reply whose msg is missing ends in the catch with ERROR set but no message.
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
