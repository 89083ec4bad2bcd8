// Stand-in for the LG U+ in-app billing library (feelingk lguiab): its settings.
package com.feelingk.lguiab.vo;

import android.content.Context;

import com.feelingk.lguiab.LguIAPLib;

public class IAPLibSetting {
	public final LguIAPLib.OnClientListener ClientListener;

	public IAPLibSetting(Context context, String appId, String bpIp, String bpPort, boolean serverType, LguIAPLib.OnClientListener listener) {
		ClientListener = listener;
	}
}
