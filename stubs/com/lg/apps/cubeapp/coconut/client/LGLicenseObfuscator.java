// Stand-in for LG SmartWorld licensing (Coconut client): the obfuscator of the cached answer.
package com.lg.apps.cubeapp.coconut.client;

public class LGLicenseObfuscator {
	public LGLicenseObfuscator(byte[] salt, String packageName, String deviceId) {
	}
}
