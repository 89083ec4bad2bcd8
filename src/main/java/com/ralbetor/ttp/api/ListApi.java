package com.ralbetor.ttp.api;

import com.ralbetor.ttp.core.Crypto;
import com.ralbetor.ttp.data.ApiResult;
import com.ralbetor.ttp.data.CategoryItem;
import com.ralbetor.ttp.data.CouponListResponse;
import com.ralbetor.ttp.data.NoticeItem;

import java.util.HashMap;

import org.w3c.dom.Document;

public final class ListApi {
	// 저장된 이미지 (url -> 파일)
	public String url;
	public String path;

	public ListApi(String url, String path) {
		this.url = url;
		this.path = path;
	}

	public static Document request(String url, String commKey, String appKey, String appCode, String params) {
		return HttpXml.fetch(url + "?A=" + appKey + "&P=" + Crypto.encrypt(commKey, "AppCP=" + appCode + params));
	}

	public static CouponListResponse result(Document doc) {
		CouponListResponse ret = new CouponListResponse();
		ret.parse(HttpXml.toMap(doc.getDocumentElement().getChildNodes()));
		return ret;
	}

	// 공지 목록
	public static CouponListResponse fetchNotices(String commKey, String appKey, String appCode) {
		Document doc = request("http://api.shop.example/Main/NoticeList.aspx", commKey, appKey, appCode, "");
		if (doc == null) return null;
		CouponListResponse ret = result(doc);
		for (HashMap m : HttpXml.list(doc, "Notice")) {
			NoticeItem n = new NoticeItem();
			n.title = (String)m.get("Title");
			n.noticeType = ApiResult.toInt(m.get("NoticeType"));
			n.linkType = (String)m.get("LinkType");
			n.linkValue = (String)m.get("LinkValue");
			ret.items.add(n);
		}
		return ret;
	}

	// 카테고리 목록
	public static CouponListResponse fetchCategories(String commKey, String appKey, String appCode) {
		Document doc = request("http://api.shop.example/Main/CategoryList.aspx", commKey, appKey, appCode, "");
		if (doc == null) return null;
		CouponListResponse ret = result(doc);
		for (HashMap m : HttpXml.list(doc, "Category")) {
			CategoryItem c = new CategoryItem();
			c.seq = (String)m.get("Seq");
			c.url = (String)m.get("Url");
			c.imageUrl = (String)m.get("ImageUrl");
			ret.items.add(c);
		}
		return ret;
	}
}
