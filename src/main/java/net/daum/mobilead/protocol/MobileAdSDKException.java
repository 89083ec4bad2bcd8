package net.daum.mobilead.protocol;

public class MobileAdSDKException extends Exception {

	private static final long serialVersionUID = 1L;

	private int sdkError;

	public MobileAdSDKException(int sdkError) {
		this(sdkError, null);
	}

	public MobileAdSDKException(int sdkError, String message) {
		super(message);
		this.sdkError = sdkError;
	}

	public int getSdkError() {
		return sdkError;
	}
}
