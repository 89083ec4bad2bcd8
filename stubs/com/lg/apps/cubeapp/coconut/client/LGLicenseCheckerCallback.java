// Stand-in for LG SmartWorld licensing (Coconut client): the check's callback and its error codes.
package com.lg.apps.cubeapp.coconut.client;

public interface LGLicenseCheckerCallback {
	enum LicenseCheckErrorCode {
		ERROR_NON_LGWORLD_APP, ERROR_SERVER_FAILURE, ERROR_NOT_MANAGED_PACKAGE, ERROR_INVALID_PACKAGE_NAME,
		INVALID_PUBLIC_KEY, CHECK_IN_PROGRESS, ERROR_CONTACTING_SERVER, ERROR_NON_LOGIN_INFORMATION
	}

	void allow();
	void dontAllow();
	void applicationError(LicenseCheckErrorCode errorCode);
}
