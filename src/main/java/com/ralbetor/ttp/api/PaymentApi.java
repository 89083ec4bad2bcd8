package com.ralbetor.ttp.api;

import com.ralbetor.ttp.data.ApiResult;
import com.ralbetor.ttp.data.CouponListResponse;
import com.ralbetor.ttp.data.InfoItem;

import java.util.HashMap;

import org.w3c.dom.Document;

public final class PaymentApi {

	// 결제: Code 100 이면 승인, OrderNo
	public static ApiResult pay(String commKey, String appKey, String appCode, String itemFrom, String sellerCode,
			String totalPrice, String shipType, String shipFee, String orderInfo, String recvInfo) {
		Document doc = ListApi.request("https://api.billing.example/Payment/Pay.aspx", commKey, appKey, appCode,
				"&ItemFrom=" + itemFrom + "&SellerCode=" + sellerCode + "&TotalPrice=" + totalPrice + "&ShipType=" + shipType
				+ "&ShipFee=" + shipFee + "&OrderInfo=" + orderInfo + "&RecvInfo=" + recvInfo);
		if (doc == null) return null;
		return ListApi.result(doc);
	}

	// 결제 목록 (InfoItem)
	public static CouponListResponse fetchPayments(String commKey, String appKey, String appCode) {
		Document doc = ListApi.request("https://api.billing.example/Payment/PayList.aspx", commKey, appKey, appCode, "");
		if (doc == null) return null;
		CouponListResponse ret = ListApi.result(doc);
		for (HashMap m : HttpXml.list(doc, "Payment")) {
			InfoItem p = new InfoItem();
			p.orderNo = (String)m.get("OrderNo");
			p.cpName = (String)m.get("CPName");
			p.price = ApiResult.toInt(m.get("Price"));
			p.imageUrl = (String)m.get("ImageUrl");
			ret.items.add(p);
		}
		return ret;
	}
}
