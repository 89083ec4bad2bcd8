package net.daum.mobilead.protocol;

// 광고 다운로드 오류 코드 (AdHttpListener.failedDownloadAd_AdListener 로 전달).
public final class MobileAdSDKError {

	public static final int AD_DOWNLOAD_ERROR_HTTPFAILED = 1;
	public static final int AD_DOWNLOAD_ERROR_NOAD = 2;
	public static final int AD_DOWNLOAD_ERROR_INVALIDAD = 3;
	public static final int AD_DOWNLOAD_ERROR_SDKEXCEPTION = 4;
}
