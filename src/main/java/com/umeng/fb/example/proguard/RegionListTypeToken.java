/*
 * Captures the full List<Region> type for Gson; TypeToken reads it from this subclass's generic
 * superclass.
 */
package com.umeng.fb.example.proguard;

import com.cydaza.tbxl.model.Region;
import com.google.gson.reflect.TypeToken;

import java.util.List;

// 省份列表的类型信息，用于解析 JSON 数组
class RegionListTypeToken extends TypeToken<List<Region>>
{
	final RegionConfigRequest owner;
	  
	RegionListTypeToken(RegionConfigRequest request)
	{
	   super();
	   owner = request;
	}
}
