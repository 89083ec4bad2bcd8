package com.ralbetor.ttp.view;

import com.ralbetor.ttp.api.HttpXml;
import com.ralbetor.ttp.core.Crypto;
import com.ralbetor.ttp.data.Coupon;
import com.ralbetor.ttp.data.CouponListResponse;

import java.util.HashMap;

import org.w3c.dom.Document;

final class CouponApi {

	// 쿠폰 받기/사용 (action), 결과는 바뀐 쿠폰
	static Coupon requestCouponAction(String commKey, String appKey, String appCode, String couponSeq, String count, String action) {
		Document doc = HttpXml.fetch("http://api.mobile-shop.example/Coupon/CouponAction.aspx?A=" + appKey + "&I=" + couponSeq
				+ "&P=" + Crypto.encrypt(commKey, "AppCP=" + appCode + "&Count=" + count + "&Action=" + action));
		if (doc == null) return null;
		Coupon ret = new Coupon();
		ret.parse(HttpXml.toMap(doc.getDocumentElement().getChildNodes()));
		return ret;
	}

	static CouponListResponse requestCouponList(String commKey, String appKey, String appCode) {
		Document doc = HttpXml.fetch("http://api.mobile-shop.example/Coupon/CouponList.aspx?A=" + appKey
				+ "&P=" + Crypto.encrypt(commKey, "AppCP=" + appCode));
		if (doc == null) return null;
		CouponListResponse ret = new CouponListResponse();
		ret.parse(HttpXml.toMap(doc.getDocumentElement().getChildNodes()));
		for (HashMap m : HttpXml.list(doc, "Coupon")) {
			Coupon c = new Coupon();
			c.parse(m);
			ret.items.add(c);
		}
		return ret;
	}
}
