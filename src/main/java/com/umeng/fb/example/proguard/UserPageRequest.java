/*
 * Loads a user's profile page, using the same URL and parameters as UserInfoRequest and mapping
 * data into a PersonPage. The token travels as an access-token parameter rather than in the URL.
 * getPerson returns null until a 200 reply is parsed.
 */
package com.umeng.fb.example.proguard;


import com.google.gson.Gson;
import com.cydaza.tbxl.model.PersonPage;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人资料
 * @param user_id	用户ID
 * 
 */
public class UserPageRequest extends BaseApiTask
{
	private PersonPage person;
	
	public UserPageRequest(String token,String user_id)
	{
		params.add(new BasicNameValuePair("access-token", token));
		params.add(new BasicNameValuePair("user_id", user_id));
	}
	
	@Override
	public String getUrl() {
		return "https://api.community-app.example/index.php/v1/users";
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
				person = mapper.fromJson(String.valueOf(jsonObject.getJSONObject("data")), PersonPage.class);
			} else {
				setResultCode(ResultCode.ERROR);
				setErrorMessage(jsonObject.getString("msg"));
			}
		} catch (JSONException e) {
			// Reached when the body is not JSON, lacks code, or has a data value that is not an
			// object; person then keeps whatever it held before, null at first.
			setResultCode(ResultCode.ERROR);
			e.printStackTrace();
		}
	}

	public PersonPage getPerson() {
		return person;
	}

}
