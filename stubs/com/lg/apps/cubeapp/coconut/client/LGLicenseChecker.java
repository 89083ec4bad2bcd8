// Stand-in for LG SmartWorld licensing (Coconut client): every licence check is refused.
package com.lg.apps.cubeapp.coconut.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LGLicenseChecker {
	public LGLicenseChecker(Context context, String publicKey, LGLicenseObfuscator obfuscator) {
	}

	public void checkAccess(final LGLicenseCheckerCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callback.dontAllow();
			}
		});
	}
}
