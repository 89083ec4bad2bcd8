package com.ralbetor.ttp.api;

import com.ralbetor.ttp.data.ApiResult;
import com.ralbetor.ttp.data.ItemGroup;
import com.ralbetor.ttp.data.Part;
import com.ralbetor.ttp.data.SettingData;

import java.util.HashMap;

import org.w3c.dom.Document;

public final class SettingApi {

	// 회원 정보 저장 (UserInfo: "+p+키+f+값...")
	public static ApiResult login(String commKey, String appKey, String appCode, String name, String jumin, String userInfo) {
		Document doc = ListApi.request("http://api.shop.example/User/Login.aspx", commKey, appKey, appCode,
				"&Name=" + name + "&Jumin=" + jumin + "&UserInfo=" + userInfo);
		if (doc == null) return null;
		return ListApi.result(doc);
	}

	// 저장된 회원 정보와 입력 양식
	public static SettingData getSettings(String commKey, String appKey, String appCode) {
		Document doc = ListApi.request("http://api.shop.example/User/GetSetting.aspx", commKey, appKey, appCode, "");
		if (doc == null) return null;
		SettingData ret = new SettingData();
		ret.parse(HttpXml.toMap(doc.getDocumentElement().getChildNodes()));
		for (HashMap m : HttpXml.list(doc, "Part")) {
			ret.parts.add(new Part((String)m.get("Key"), (String)m.get("Value")));
		}
		for (HashMap m : HttpXml.list(doc, "ItemGroup")) {
			ret.items.add(ItemApi.group(m));
		}
		return ret;
	}
}
