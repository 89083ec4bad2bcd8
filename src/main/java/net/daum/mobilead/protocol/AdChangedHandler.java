package net.daum.mobilead.protocol;

// 광고 내용 변경에 대한 Callback 클래스.
public interface AdChangedHandler {

	/*
	 * Ad Changed Event Callback Method.
	 */
	public void onAdChanged();

	/*
	 * Ad Error Event Callback Method.
	 */
	public void onError(int sdkErrorCode, String errorMessage);
}
