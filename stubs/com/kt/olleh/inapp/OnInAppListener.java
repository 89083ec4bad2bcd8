// Stand-in for KT olleh in-app billing: its result listener.
package com.kt.olleh.inapp;

import com.kt.olleh.inapp.net.Response;

public interface OnInAppListener {
	void OnResultAPI(String api, Response response);
	void OnResultFileURL(String api, String fileURL);
	void OnResultOLDAPI(String api, String response);
	void OnResultPurchase(String tr_id);
	void OnError(String errCode, String msg);
}
