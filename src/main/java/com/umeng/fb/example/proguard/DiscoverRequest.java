/*
 * Fetches the discover list for a token: the token travels as an access-token parameter, EventBus
 * sends the request, and parseResponse fills the list that getDiscovers then returns.
 */
package com.umeng.fb.example.proguard;

import com.cydaza.tbxl.model.Discover;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 发现: the forums of the menu.
 */
public class DiscoverRequest extends BaseApiTask
{
	private List<Discover> discovers;

	public DiscoverRequest(String token)
	{
		params.add(new BasicNameValuePair("access-token", token));
	}

	@Override
	public String getUrl() {
		return "https://api.community-app.example/index.php/v1/discovers";
	}

	@Override
	public void parseResponse(String stringResult)
	{
		try {
			JSONObject jsonObject = new JSONObject(stringResult);
			// handleUnauthorized sees every code before the branch, 200 included.
			int code = jsonObject.getInt("code");
			handleUnauthorized(code);
			if (code == 200) {
				JSONObject data = jsonObject.getJSONObject("data");
				Gson mapper = new Gson();
				// The items array is turned back into JSON text and mapped by Gson into a typed
				// list. On a non-200 code or bad JSON, discovers is not set, so callers should
				// check the result code before reading it.
				discovers = mapper.fromJson(data.getString("items"), new TypeToken<List<Discover>>() {}.getType());
			} else {
				setResultCode(ResultCode.ERROR);
				setErrorMessage(jsonObject.getString("msg"));
			}
		} catch (JSONException e) {
			setResultCode(ResultCode.ERROR);
			e.printStackTrace();
		}
	}

	public List<Discover> getDiscovers() {
		return discovers;
	}
}
