package net.daum.mobilead;

import net.daum.mobilead.protocol.AdBaseListener;

// MobileAdView 의 광고 수신 결과를 받는 Listener.
public interface AdHttpListener extends AdBaseListener {

	/*
	 * 광고 수신 실패: errorno 는 MobileAdSDKError 의 코드.
	 */
	public void failedDownloadAd_AdListener(int errorno, String errMsg);

	/*
	 * 광고 수신 성공 (MobileAdView 에 보여짐).
	 */
	public void didDownloadAd_AdListener();
}
