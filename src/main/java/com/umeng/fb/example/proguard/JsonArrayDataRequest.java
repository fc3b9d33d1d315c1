/*
 * Generic request for any caller-supplied URL whose reply carries a JSON array under data.
 * parseResponse stores that array on code 200, and getData returns it, or null on any error.
 */
package com.umeng.fb.example.proguard;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonArrayDataRequest extends BaseApiTask
{
	private JSONArray data = null;
	private String url;

	public JsonArrayDataRequest(String url) {
		this.url = url;
	}

	@Override
	public String getUrl() 
	{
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
				// If data is an object or absent, getJSONArray throws and the catch marks ERROR.
				data = jsonObject.getJSONArray("data");
			} else {
				setResultCode(ResultCode.ERROR);
				setErrorMessage(jsonObject.getString("msg"));
			}
			
		} catch (JSONException e) {
			setResultCode(ResultCode.ERROR);
			e.printStackTrace();
		}
	}
	
	
	public JSONArray getData() 
	{
		return data;
	}
}
