/*
 * Holds process-wide settings in a static string map, seeded with the ad server URL parts and
 * test, app id and debug keys. Debug text is logged only when a debug value is set.
 */
package net.daum.mobilead.protocol;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class AdCommon {

	/**
	 * Used in milliseconds as both the connect and the socket timeout, so it comes to 100 seconds.
	 */
	static final int CLICK_REQUEST_TIMEOUT = 100000;
	private static Map<String, String> map = new HashMap<String, String>();
	static {
		map.put("protocol", "http://");
		map.put("host", "m.adserver.example");
		map.put("path", "/mobilead");
		map.put("test", "false");
		map.put("appid", null);
		map.put("debug", null);
	}

	protected static void set(String key, String value) {
		map.put(key, value);
	}

	public static String get(String key) {
		return map.get(key);
	}

	/*
	 * Debug logic for Developer.
	 * AdRequest and AdResponse for Ad Server Protocol.
	 */
	public static void debug(String tag, String message) {
		// Any non-null value turns logging on, and the seeded null keeps it off.
		if (null != map.get("debug")) {
			Log.d(tag, message);
		}
	}
}
