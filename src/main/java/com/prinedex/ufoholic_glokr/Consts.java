package com.prinedex.ufoholic_glokr;

// 마켓 결제 서비스의 값들
public class Consts {
	// 순서가 마켓이 보내는 purchaseState 값
	public enum PurchaseState {
		PURCHASED, CANCELED, REFUNDED;

		public static PurchaseState fromInt(int state) {
			PurchaseState[] values = values();
			return (state < 0 || state >= values.length) ? CANCELED : values[state];
		}
	}

	// 순서가 마켓이 보내는 RESPONSE_CODE 값
	public enum ResponseCode {
		RESULT_OK, RESULT_USER_CANCELED, RESULT_SERVICE_UNAVAILABLE, RESULT_BILLING_UNAVAILABLE,
		RESULT_ITEM_UNAVAILABLE, RESULT_DEVELOPER_ERROR, RESULT_ERROR;

		public static ResponseCode fromInt(int code) {
			ResponseCode[] values = values();
			return (code < 0 || code >= values.length) ? RESULT_ERROR : values[code];
		}
	}
}
