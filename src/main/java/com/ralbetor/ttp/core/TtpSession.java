/*
 * Keeps the app's account and cache state in the private "TTP" preferences and calls the server
 * for registration, check-in and login. register, registerUser, registerAuth and checkIn build a
 * query with a Crypto-encrypted payload, fetch XML through HttpXml and turn it into an ApiResult
 * with parseResult; login, syncUserInfo and fetchUserInfo go through SettingApi instead. On code
 * "100" these methods write returned keys and user fields back to preferences. register stores the
 * comm key and app key that all later calls read, and several fields are encrypted with that comm
 * key, while the password uses a key built from the device id. User info, the image cache index
 * and item history are kept as delimited strings that are parsed and rewritten on each change.
 */
package com.ralbetor.ttp.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.ralbetor.ttp.api.HttpXml;
import com.ralbetor.ttp.api.ItemHistoryEntry;
import com.ralbetor.ttp.api.ListApi;
import com.ralbetor.ttp.api.SettingApi;
import com.ralbetor.ttp.data.ApiResult;
import com.ralbetor.ttp.data.CouponListResponse;
import com.ralbetor.ttp.data.ItemTarget;
import com.ralbetor.ttp.data.Part;
import com.ralbetor.ttp.data.SettingData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;

public final class TtpSession {
	private Context context;
	/**
	 * Sent as AppCP in every request and login; if it was never set, the text "null" is sent.
	 */
	private String appCode;
	private SharedPreferences prefs;

	/**
	 * Leaves context and prefs null, so only the static methods and the appCode accessors work on
	 * such an instance.
	 */
	public TtpSession() {}
	public TtpSession(Context ctx) {
		this.context = ctx;
		this.prefs = context.getSharedPreferences("TTP", 0);		
	}
	
	public final void setAppCode(String appCode) { this.appCode = appCode; }
	public final String getAppCode() { return this.appCode; }
	// Device id padded with "0" as the key for the stored password
	private String getDeviceKey() {
		String key = getDeviceId2();
		// A null id pads to sixteen zeros; an id of 16 or more characters passes through unpadded.
		if (key == null) key = "";
		while (key.length() < 16) key += "0";
		if (key.equals("0000000000000000")) key = "1234123412341234";
		
		return key;
	}
	
	/**
	 * Sorts a target by its prefix. ".C" and ".S" are stripped to give Url and Coupon values, a
	 * plain http(s) address stays Url but its value is encrypted, and anything else is an Item.
	 * Null, empty or strings of two characters or fewer give null, so ".C" alone is rejected while
	 * ".Cx" yields Url "x".
	 */
	public static ItemTarget parseTarget(String target) {
		ItemTarget ret = null;
		
		if (target != null && !target.equals("") && target.length() > 2) {
			ret = new ItemTarget();
			
			if (target.startsWith(".C")) {
				ret.type = "Url";
				ret.value = target.substring(2);
			} else if (target.startsWith(".S")) {
				ret.type = "Coupon";
				ret.value = target.substring(2);
			} else if (target.startsWith("http://") || target.startsWith("https://")) {
				ret.type = "Url";
				ret.value = Crypto.encrypt("URL_KEY_PLACEHOLDER", target);
			} else {
				ret.type = "Item";
				ret.value = target;
			}
		}		
		
		return ret;
	}
	
	public static String extractItemId(String url) {
		try {
			String itemId = null;
			URL u = new URL(url);
			if (u.getHost().equals("m.shop.example") || u.getHost().equals("203.0.113.10")) {
				String[] args = u.getQuery().split("\\&");
				for (String s : args) {
					if (s.equals("")) continue;
					String[] p = s.split("\\=");					
					if (p.length == 2 && p[0].equals("I") && p[1].length() >= 32) {
						itemId = p[1];
					}
				}
				return itemId;
			} else {
				return null;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Tests only that a value was stored, without decrypting it.
	 */
	public final boolean hasAppKey() {
		return (!getPref("AppKey").equals(""));
	}

	public final boolean hasJumin() {
		return (!getPref("Jumin").equals(""));
	}

	/**
	 * CommKey is stored encrypted under a fixed key. If decryption throws, the stored text is
	 * returned as is.
	 */
	public final String getCommKey() {
		String commKey = getPref("CommKey");
		try {
			commKey = Crypto.decrypt("API_KEY_PLACEHOLDER", commKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return commKey;
	}

	/**
	 * Decrypts AppKey with the comm key through getSecurePref, then re-encrypts it under the fixed
	 * key, which is the form sent as the A parameter. An empty AppKey stays empty.
	 */
	public final String getAppKey() {
		String appKey = getSecurePref("AppKey");
		try {
			if (!appKey.equals("")) {
				appKey = Crypto.encrypt("API_KEY_PLACEHOLDER", appKey);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return appKey;
	}

	public final String getPref(String key) {
		return prefs.getString(key, "");
	}

	/**
	 * With no comm key, no stored value, or a failed decrypt, returns the stored string unchanged;
	 * an absent key gives "".
	 */
	public final String getSecurePref(String key) {
		String commKey = getCommKey();
		String cipherText = getPref(key);
		String plainText = cipherText;

		if (!commKey.equals("") && !cipherText.equals("")) {
			try {
				plainText = Crypto.decrypt(commKey, cipherText);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return plainText;
	}

	/**
	 * Returns null if decryption throws.
	 */
	public final String getPassword() {
		String key, cipherText;
		String plainText;

		plainText = null;
		key = getDeviceKey();
		cipherText = getPref("TTPPWD");

		try {
			plainText = Crypto.decrypt(key, cipherText);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return plainText;
	}

	/**
	 * commit writes synchronously, so the value is persisted before this returns.
	 */
	public final void putPref(String key, String val) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, val);
		editor.commit();
	}

	public final void delSecurePref(String key) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.remove(key);
		editor.commit();
	}

	// TTP 를 닫을 때 호출한 쪽에 돌려줄 결과
	public final void closeTtp(int resultCode) {
		((Activity)context).setResult(resultCode);
	}

	/**
	 * Also wipes CommKey and AppKey, so every API call after this lacks the keys that register
	 * stored.
	 */
	public final void clearPrefs() {
		SharedPreferences.Editor editor = prefs.edit();
		editor.clear();
		editor.commit();
	}

	/**
	 * Writes nothing when the comm key is missing, the value is null or empty, or encryption
	 * throws, so an empty value never replaces an earlier one.
	 */
	private void saveEncrypted(String key, String plainText) {
		String commKey = getCommKey();
		String cipherText = "";

		if (!commKey.equals("") && plainText != null && !plainText.equals("")) {
			try {
				cipherText = Crypto.encrypt(commKey, plainText);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (cipherText != "") {
			putPref(key, cipherText);
		}
	}

	/**
	 * Keyed by the device key, not the comm key, so it works before register. Nothing is stored if
	 * encryption throws.
	 */
	private void savePassword(String plainText) {
		String key, cipherText;

		cipherText = "";
		key = getDeviceKey();

		try {
			cipherText = Crypto.encrypt(key, plainText);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (cipherText != "") {
			putPref("TTPPWD", cipherText);
		}
	}
	private String getOperatorName(String manufacturer) {
		TelephonyManager mgr;
		String operator;
		
		mgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		operator = mgr.getNetworkOperatorName();
		// A blank operator name from one manufacturer is replaced by a fixed name; otherwise the
		// reported name is kept.
		if (operator.trim().equals("") && manufacturer.toLowerCase().equals("lge")) {
			operator = "LG U+";
		}
		return operator;
	}

	public final String getPhoneNumber() {
		TelephonyManager mgr;
		String phoneNumber;
		
		mgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		phoneNumber = mgr.getLine1Number();

		if (phoneNumber != null && phoneNumber.startsWith("+82")) {
			// replace swaps every "+82" in the string, not only the leading one; "+8210xxxx"
			// becomes "010xxxx".
			phoneNumber = phoneNumber.replace("+82", "0");
		}
		return phoneNumber;
	}
	private String getDeviceId2() {
		TelephonyManager mgr;

		mgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);		
		return mgr.getDeviceId();
	}
	
	/**
	 * Has no app key yet, so the payload is encrypted under the fixed key. Returns null when the
	 * fetch fails.
	 */
	public final ApiResult register(int notify) {
		Document response;
		
		ApiResult result;
		StringBuilder sb;
		String phoneNumber, deviceId, manufacturer, provider, model, OS, pkg;

		response = null;
		result = null;
		phoneNumber = getPhoneNumber();
		deviceId = getDeviceId2();
		manufacturer = android.os.Build.MANUFACTURER;
		provider = getOperatorName(manufacturer);
		model = android.os.Build.MODEL;
		OS = ("Android" + android.os.Build.VERSION.SDK);
		pkg = getPref("Package");
		
		sb = new StringBuilder("http://api.shop.example/User/Register.aspx?P=");
		sb.append(Crypto.encrypt("API_KEY_PLACEHOLDER", "AppCP=" + appCode
				+ "&Notify=" + Integer.toString(notify) 
				+ "&Phone=" + phoneNumber
				+ "&DeviceID=" + deviceId
				+ "&Provider=" + provider 
				+ "&Manufacture=" + manufacturer
				+ "&Model=" + model
				+ "&OS=" + OS
				+ "&Package=" + pkg));

		response = HttpXml.fetch(sb.toString());
		if (response == null) return result;
		
		result = parseResult(response);
		
		if (result != null && result.code.equals("100")) {
			// The comm key must be stored first, because the saveEncrypted calls that follow read
			// it to encrypt Phone and AppKey.
			putPref("CommKey", Crypto.encrypt("API_KEY_PLACEHOLDER", result.returnValue2));
			saveEncrypted("Phone", phoneNumber);
			saveEncrypted("AppKey", result.returnValue1);
			putPref("TTPRegister",result.returnValue3);
		}
		return result;
	}

	/**
	 * On success the branch needs jumin to have at least six characters and pwd to be non-null, or
	 * it throws. The email is added to user info under id "2", and the password is saved only if
	 * non-empty.
	 */
	public final ApiResult registerUser(String name, String jumin, String email, String pwd) {
		Document response;
		
		ApiResult result;
		StringBuilder sb;
		String commKey;

		response = null;
		result = null;
		commKey = getCommKey();
		
		sb = new StringBuilder("http://api.shop.example/User/RegisterUser.aspx?A=");
		sb.append(getAppKey());
		sb.append("&P=");
		sb.append(Crypto.encrypt(commKey, 
				"AppCP=" + appCode + 
				"&Name=" + name + 
				"&Jumin=" + jumin + 
				"&Email=" + email));
				
		response = HttpXml.fetch(sb.toString());
		if (response == null) return result;
		
		result = parseResult(response);
		if (result != null && result.code.equals("100")) {
			saveEncrypted("Name", name);
			// Only the first six characters are kept, e.g. "1234561234563" is stored as "123456".
			saveEncrypted("Jumin", jumin.substring(0,6));
			addUserInfo("2", email);
			putPref("LastRecv", result.returnValue1);

			if (!pwd.equals("")) {
				savePassword(pwd);
			}
		}
		return result;
	}

	/**
	 * The name stored comes from the server's returnValue1, and the password is saved even if
	 * empty.
	 */
	public final ApiResult registerAuth(String jumin, String pwd) {
		Document response;
		
		ApiResult result;
		StringBuilder sb;
		String commKey;

		response = null;
		result = null;
		commKey = getCommKey();
		
		sb = new StringBuilder("http://api.shop.example/User/RegisterAuth.aspx?A=");
		sb.append(getAppKey());
		sb.append("&P=");
		sb.append(Crypto.encrypt(commKey, "AppCP=" + appCode + "&Jumin=" + jumin));
				
		response = HttpXml.fetch(sb.toString());
		if (response == null) return result;
		
		result = parseResult(response);
		if (result != null && result.code.equals("100")) {
			saveEncrypted("Name", result.returnValue1);
			saveEncrypted("Jumin", jumin.substring(0,6));
			savePassword(pwd);
		}
		return result;
	}
	
	public final ApiResult checkIn() {
		Document response;
		
		ApiResult result;
		StringBuilder sb;
		String commKey;
		String manufacturer, provider, model, OS, pkg, lastRecv;
		
		response = null;
		result = null;

		manufacturer = android.os.Build.MANUFACTURER;
		provider = getOperatorName(manufacturer);
		model = android.os.Build.MODEL;
		OS = ("Android" + android.os.Build.VERSION.SDK);
		pkg = getPref("Package");
		lastRecv = getPref("LastRecv"); 
		
		String phone = getPref("Phone");
		// Phone holds ciphertext, so only its absence is tested; a null number from the device is
		// skipped by saveEncrypted.
		if (phone.equals("")) {
			saveEncrypted("Phone",getPhoneNumber());
		}
		
		// Read after the possible Phone write; nothing from the check-in result is persisted.
		commKey = getCommKey();
		
		sb = new StringBuilder("http://api.shop.example/User/CheckIn.aspx?A=");
		sb.append(getAppKey());
		sb.append("&P=");
		sb.append(Crypto.encrypt(commKey, 
				"AppCP=" + appCode + 
				"&Provider=" + provider +
				"&Manufacture=" + manufacturer +
				"&Model=" + model +
				"&OS=" + OS + 
				"&Package=" + pkg + 
				"&LastRecvDT=" + lastRecv));
		
		response = HttpXml.fetch(sb.toString());
		if (response == null) return result;
		
		result = parseResult(response);
		return result;
	}
	
	/**
	 * Round-trips stored UserInfo through parsing and saveUserInfo, which drops entries without
	 * exactly one name and value. It then sends the rewritten string to login with empty name and
	 * jumin.
	 */
	public final ApiResult syncUserInfo() {
		ApiResult result;
		CouponListResponse resp;
		String userInfo, commKey, id, value;
		ArrayList<Part> uArr;
		String[] u1, u2;
		
		resp = new CouponListResponse();
		uArr = new ArrayList<Part>();
		userInfo = getSecurePref("UserInfo");
		
		if (!userInfo.equals("")) {
			u1 = userInfo.split("\\+p\\+");
			for (String s1 : u1) {
				if (s1.equals("")) continue;
				u2 = s1.split("\\+f\\+");
				if (u2.length == 2) {
					id = u2[0];
					value = u2[1];
					uArr.add(new Part(id, value));
				}
			}
			resp.items = uArr;
		}
		saveUserInfo(resp);
		
		userInfo = getSecurePref("UserInfo");
		commKey = getCommKey();
		result = SettingApi.login(commKey, getAppKey(), appCode, "", "", userInfo);
		if (result != null && result.code.equals("100")) {
			putPref("LastRecv", result.returnValue1);
		}
		return result;
	}
	
	/**
	 * name and jumin must be non-null; empty ones leave the stored values as they were. AutoLogin
	 * becomes "Y" or "" only on code "100".
	 */
	public final ApiResult login(String name, String jumin, boolean autoLogin, String userInfo) {
		ApiResult result;
		String commKey;
		
		commKey = getCommKey();
		result = null;
		result = SettingApi.login(commKey, getAppKey(), appCode, name, jumin, userInfo);
		if (result != null && result.code.equals("100")) {
			if (!name.equals("")) {
				saveEncrypted("Name", name);
			}
			if (!jumin.equals("")) {
				saveEncrypted("Jumin", jumin.substring(0, 6));
			}
			putPref("LastRecv", result.returnValue1);
			saveEncrypted("UserInfo", userInfo);
			if (autoLogin == true) {
				putPref("AutoLogin", "Y");
			} else {
				putPref("AutoLogin", "");
			}
		}
		return result;
	}
	
	/**
	 * Replaces UserInfo with the server's settings parts. LastRecv is set to the argument rather
	 * than to a server value, and all errors are swallowed.
	 */
	public final void fetchUserInfo(String lastRecvDT) {
		SettingData result;
		String commKey, userInfo;
		ArrayList<Part> resultList;
		Part k;
		
		try {		
			commKey = getCommKey();
			result = SettingApi.getSettings(commKey, getAppKey(), appCode);
			if (result != null && result.code != null && result.code.equals("100")) {
				resultList = result.parts;
				userInfo = "";
				for (int i = 0; i < resultList.size(); i++) {
					k = resultList.get(i);
					userInfo += "+p+" + k.name;
					userInfo += "+f+" + k.value;
				} 
				saveEncrypted("UserInfo", userInfo);				
				putPref("LastRecv", lastRecvDT);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}	

	/**
	 * Adds the pair only if the same name with the same value is absent, so a new value under an
	 * existing name becomes a second entry.
	 */
	private void addUserInfo(String name, String value) {
		CouponListResponse ls = getUserInfo(); 			
		boolean found = false;		
		for (int i = 0; i < ls.items.size(); i++) {
			found |= (((Part)ls.items.get(i)).name.equals(name) && ((Part)ls.items.get(i)).value.equals(value));
		}
		if (!found) {		
			ls.items.add(new Part(name, value));
			saveUserInfo(ls);			
		}
	}
	
	/**
	 * Serializes as "+p+name+f+value" per entry, e.g. Part("2","a@b") becomes "+p+2+f+a@b". Names
	 * and values must not contain "+p+" or "+f+", or they split wrongly on reload.
	 */
	private void saveUserInfo(CouponListResponse resp) {
		String userInfo = ""; 
		for (int i = 0; i < resp.items.size(); i++) {
			Part k = (Part)resp.items.get(i);
			userInfo += "+p+" + k.name;
			userInfo += "+f+" + k.value;
		}
		saveEncrypted("UserInfo", userInfo);
	}
		
	/**
	 * split drops trailing empty strings, so an entry with an empty value such as "2+f+" yields
	 * one part and is skipped.
	 */
	public final CouponListResponse getUserInfo() {
		CouponListResponse ls = new CouponListResponse();
		ArrayList<Part> items = new ArrayList<Part>();
		String ui = getSecurePref("UserInfo");
		if (!ui.equals("")) {
			String[] nv = ui.split("\\+p\\+");
			for (String v : nv) {
				if (v.equals("")) continue;
				String[] sv = v.split("\\+f\\+"); 						
				if (sv.length == 2) {
					items.add(new Part(sv[0], sv[1]));
				}			
			}
			ls.items = items;
		}
		return ls;
	}

	/**
	 * Entries run from least to most recently used, because lookups move hits to the end.
	 */
	private ArrayList loadSavedImages() {
		ArrayList<ListApi> ret = new ArrayList<ListApi>(); 		
		String ui = getSecurePref("SavedImages");
		if (!ui.equals("")) {
			String[] nv = ui.split("\\+p\\+");
			for (String v : nv) {
				if (v.equals("")) continue;
				String[] sv = v.split("\\+f\\+"); 						
				if (sv.length == 2) {
					ret.add(new ListApi(sv[0], sv[1]));
				}			
			}
		}
		return ret;
	}

	private void saveSavedImages(ArrayList< ListApi> list) {
		String s = ""; 
		for (ListApi it : list) {
			s += "+p+" + it.url;
			s += "+f+" + it.path;
		}
		saveEncrypted("SavedImages", s);
	}
	
	/**
	 * Appends with no duplicate check, as the newest entry.
	 */
	private void addSavedImage(ListApi it) { 
		ArrayList< ListApi> list = loadSavedImages(); 			
		list.add(it);
		saveSavedImages(list);
	}

	/**
	 * On a hit, moves the entry to the end and saves the list before returning the path; a miss
	 * returns null.
	 */
	private String findSavedImagePath(String url) { 
		int foundIndex = -1;
		ArrayList< ListApi> list = loadSavedImages(); 			
		
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).url.equals(url)) { foundIndex = i; break; }
		}
		String result = null;
		
		if (foundIndex >= 0) {
			ListApi it = list.get(foundIndex);
			list.remove(foundIndex);
			list.add(it);
			
			result = it.path;
			saveSavedImages(list); 						
		}
		return result;
	}
	
	public final Bitmap loadImage(String url) { 
		Bitmap bmp = null;
		try {
			if (url != null && !url.equals("")) {
				String path = findSavedImagePath(url);
				if (path == null) {
					// The file name is the current millis plus the URL's extension when the last
					// '.' follows the last '/'. For example, ".../a/pic.png" gives "<millis>.png",
					// while ".../v1.2/pic" gets no extension.
					path  = Long.toString(System.currentTimeMillis());
					int k = url.lastIndexOf("."); 					
					if (k > url.lastIndexOf('/')) {
						path += url.substring(k);						
					}
					
					FileOutputStream fos = context.openFileOutput(path, Context.MODE_PRIVATE);
					// Only a completed download is recorded. Decoding below still runs on the
					// opened file and yields null if it holds no image.
					if (Helpers.downloadToStream(url, fos)) {
						addSavedImage(new ListApi(url, path));
					}
				}
				FileInputStream fis = context.openFileInput(path);
				bmp = Helpers.decodeBitmap(fis);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return bmp;
	}
	
	/**
	 * Keeps the 20 most recently used entries, deleting the oldest files first. With 23 entries,
	 * the first three files and entries go.
	 */
	public final void trimSavedImages() {
		ArrayList< ListApi> list = loadSavedImages(); 			
		if (list.size() > 20) {
			while (list.size() > 20) {
				ListApi it = list.get(0);
				File f = context.getFileStreamPath(it.path);
				if (f.exists()) {
					f.delete();
				}
				list.remove(0);
			}
			saveSavedImages(list);			
		}
	}
	
	/**
	 * Uses its own separators "-+p+-" and "-=f=-" with seven fields in the order id, target, name,
	 * price, imageUrl, category, date. An entry with an empty date loses its trailing field in
	 * split and is skipped.
	 */
	public final ArrayList loadItemHistory() {
		ArrayList<ItemHistoryEntry> ret = new ArrayList<ItemHistoryEntry>(); 		
		String ui = getSecurePref("ItemHistory");
		if (!ui.equals("")) {
			String[] nv = ui.split("\\-\\+p\\+\\-");
			for (String v : nv) {
				if (v.equals("")) continue;
				String[] sv = v.split("\\-\\=f\\=\\-"); 						
				if (sv.length == 7) {
					ret.add(new ItemHistoryEntry(sv[0], sv[1], sv[2], sv[3], sv[4], sv[5], sv[6]));
				}			
			}
		}
		return ret;
	}	

	public final void addItemHistory(ItemHistoryEntry it) {
		ArrayList<ItemHistoryEntry> list = loadItemHistory();
		String s;
		int foundIndex;
		foundIndex = -1;
		
		// Matches on a non-empty id or a non-empty target, and the last match in the list wins;
		// only that one entry is removed.
		for (int i = 0; i < list.size(); i++) {
			if (!it.id.equals("") && it.id.equals(list.get(i).id)) {
				foundIndex = i;
			} else if (!it.target.equals("") && it.target.equals(list.get(i).target)) {
				foundIndex = i;
			}
		}

		if (foundIndex >= 0) {
			list.remove(foundIndex);
		}

		list.add(0, it);
		s = "";
		
		// foundIndex is reused as a position counter, so only the first 20 entries, newest first,
		// are written. With 20 stored, adding one drops the oldest.
		foundIndex = 0;
		for (ItemHistoryEntry item : list) {
			if (foundIndex < 20) {
				s += "-+p+-" + item.id;
				s += "-=f=-" + item.target;
				s += "-=f=-" + item.name;
				s += "-=f=-" + item.price;
				s += "-=f=-" + item.imageUrl;
				s += "-=f=-" + item.category;
				s += "-=f=-" + item.date;
			}
			foundIndex++;
		}
		saveEncrypted("ItemHistory", s);		
	}
	
	/**
	 * Maps the child nodes of the root element into values for ApiResult.parse; gives null if the
	 * response or the map is null.
	 */
	public static ApiResult parseResult(Document response) {
		ApiResult result;
		HashMap values;

		result = null;
		if (response == null) return result;
		
		values = HttpXml.toMap(response.getDocumentElement().getChildNodes());
		if (values != null) {
			result = new ApiResult();

			result.parse(values);
		}
		
		return result;
	}
}
