/*
 * Fetches configuration and keeps only the province list, taken from data.provinces, as a List of
 * Region. No token or parameters are sent. getRegions returns the list after a 200 reply, or null
 * otherwise.
 */
package com.umeng.fb.example.proguard;


import com.google.gson.Gson;
import com.cydaza.tbxl.model.Region;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配置获取（省份列表）
 * 
 */
public class RegionConfigRequest extends BaseApiTask 
{
	private List<Region> regions;

	public RegionConfigRequest() {
	}

	@Override
	public String getUrl() {
		return "https://api.community-app.example/index.php/v1/configs";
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
				// RegionListTypeToken supplies the generic List<Region> type Gson needs, which a
				// plain class literal cannot express.
				regions = mapper.fromJson(String.valueOf(jsonObject.getJSONObject("data").getJSONArray("provinces")), 
						new RegionListTypeToken(this).getType());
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

	public List<Region> getRegions() 
	{
		return regions;
	}

}
