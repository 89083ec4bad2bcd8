package net.daum.mobilead;

import java.util.HashMap;

import net.daum.mobilead.protocol.AdCommon;

// 광고 요청 설정: Client ID 와 요청 파라미터.
public final class AdConfig {

	private static String clientId = null;

	public static void setClientId(String id) {
		clientId = id;
	}

	/*
	 * 광고 요청 파라미터 (값이 null 인 것은 요청에 넣지 않는다).
	 */
	public static HashMap<String, Object> makeAdParams(MobileAdView adView) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("client", clientId);
		params.put("appid", AdCommon.get("appid"));
		params.put("test", AdCommon.get("test"));
		return params;
	}
}
