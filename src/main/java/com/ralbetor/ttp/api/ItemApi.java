package com.ralbetor.ttp.api;

import com.ralbetor.ttp.core.Helpers;
import com.ralbetor.ttp.data.ApiResult;
import com.ralbetor.ttp.data.ItemGroup;
import com.ralbetor.ttp.data.OptionSet;
import com.ralbetor.ttp.data.OptionValue;
import com.ralbetor.ttp.data.ProductData;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class ItemApi {

	public static ProductData fetchItemByUrl(String url) {
		return parse(HttpXml.fetch("https://api.billing.example/Item/GetItemUrl.aspx?U=" + Helpers.urlEncode(url)));
	}

	public static ProductData fetchItemBySeq(String commKey, String appKey, String appCode, String itemFlag, String itemSeq) {
		return parse(ListApi.request("https://api.billing.example/Item/GetItem.aspx", commKey, appKey, appCode,
				"&ItemFlag=" + itemFlag + "&ItemSeq=" + itemSeq));
	}

	static ItemGroup group(HashMap m) {
		ItemGroup g = new ItemGroup();
		g.code = ApiResult.toInt(m.get("Code"));
		g.viewType = ApiResult.toInt(m.get("ViewType"));
		g.key = (String)m.get("Key");
		g.label = (String)m.get("Label");
		g.mandatory = "Y".equals(m.get("Mandatory"));
		return g;
	}

	// <OptionSets><OptionSet><Name/><Option>..</Option></OptionSet></OptionSets>
	private static void options(Document doc, String tag, ArrayList<OptionSet> sets) {
		NodeList lists = doc.getElementsByTagName(tag);
		if (lists.getLength() == 0) return;
		NodeList nodes = ((Element)lists.item(0)).getElementsByTagName("OptionSet");
		for (int i = 0; i < nodes.getLength(); i++) {
			Element e = (Element)nodes.item(i);
			OptionSet set = new OptionSet();
			set.name = (String)HttpXml.toMap(e.getChildNodes()).get("Name");
			NodeList opts = e.getElementsByTagName("Option");
			for (int j = 0; j < opts.getLength(); j++) {
				HashMap m = HttpXml.toMap(opts.item(j).getChildNodes());
				OptionValue v = new OptionValue();
				v.name = (String)m.get("Name");
				v.priceDelta = ApiResult.toInt(m.get("PriceDelta"));
				v.stock = ApiResult.toInt(m.get("Stock"));
				v.extraFee = ApiResult.toInt(m.get("ExtraFee"));
				set.options.add(v);
			}
			sets.add(set);
		}
	}

	private static ProductData parse(Document doc) {
		if (doc == null) return null;
		ProductData ret = new ProductData();
		ret.parse(HttpXml.toMap(doc.getDocumentElement().getChildNodes()));
		options(doc, "OptionSets", ret.optionSets);
		options(doc, "AdditionalOptionSets", ret.additionalOptionSets);
		for (HashMap m : HttpXml.list(doc, "ItemGroup")) {
			ret.itemGroups.add(group(m));
		}
		return ret;
	}
}
