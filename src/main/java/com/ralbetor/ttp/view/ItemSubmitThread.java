/*
 * Background thread that loads a product for TTPActItem, either by item URL or by item sequence.
 * It checks that every item group has a supported code and reports the outcome to the activity's
 * handler as code 90, 81 or 11. When the product came from a URL, it also sends the item's details
 * to the server, encrypted with the comm key, before reporting success. A failure in that extra
 * request is only logged and does not change the reported outcome.
 */
package com.ralbetor.ttp.view;

import java.util.Iterator;

import org.w3c.dom.Document;

import com.ralbetor.ttp.api.HttpXml;
import com.ralbetor.ttp.api.ItemApi;
import com.ralbetor.ttp.core.Constants;
import com.ralbetor.ttp.core.Crypto;
import com.ralbetor.ttp.core.Helpers;
import com.ralbetor.ttp.core.TtpSession;
import com.ralbetor.ttp.data.ItemGroup;

final class ItemSubmitThread extends Thread {
	private TTPActItem item;
	
	public ItemSubmitThread(TTPActItem item) {
		this.item = item;
	}
	
	public final void run() {
		try {
			// An empty itemUrl selects the lookup by sequence using the session keys. An exception
			// leaves product as it was, and the check below treats a null product as a failure.
			if (!item.itemUrl.equals("")) item.product = ItemApi.fetchItemByUrl(item.itemUrl);
			else item.product = ItemApi.fetchItemBySeq(item.ttpCore.getCommKey(), item.ttpCore.getAppKey(), item.ttpCore.getAppCode(), item.itemFrom, item.itemSeq);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Anything but a response with code "100" counts as a load failure.
		if (item.product == null || item.product.code == null || !item.product.code.equals("100")) {
			item.handler.sendEmptyMessage(90);
		} else {
			boolean valid = true;
			
			// every item group code has to be one of the supported codes
			for (Iterator<ItemGroup> iter = item.product.itemGroups.iterator(); iter.hasNext();) {
				ItemGroup group = iter.next();
				boolean correct = false;
				for (int i = 0; i < Constants.codes.length; i++) {
					if (group.code == Constants.codes[i]) {
						correct = true;
						break;
					}
				}
				
				// The first group with no match in Constants.codes ends the scan and rejects the
				// whole product.
				if (!correct) {
					valid = false;
					break;
				}
			}
			
			if (valid == false) {
				item.handler.sendEmptyMessage(81);
				return;
			}
			
			if (!item.itemUrl.equals("")) {
				// save url data
				try {
					String commKey = item.ttpCore.getCommKey();
					String appKey = item.ttpCore.getAppKey();
					String cp = item.ttpCore.getAppCode();
					String f = item.itemFrom;
					String cpSeq = item.product.storeSeq;
					String itemType = Integer.toString(item.product.type);
					String itemName = item.product.name;
					String itemCode = item.product.itemCode;
					String itemUrl = Crypto.encrypt("YOUR_16_CHAR_KEY", item.itemUrl);
					String price = Integer.toString(item.product.price);
					String salePrice = Integer.toString(item.product.salePrice);
					String itemImage = item.product.imageUrl;
					
					// Keys are added in a fixed order. Name, encrypted URL and image URL are
					// URL-encoded, then the whole string is encrypted with the comm key and
					// appended after P=.
					StringBuilder sb = new StringBuilder();
					sb.append("AppCP=").append(cp).append("&");
					sb.append("CPSeq=").append(cpSeq).append("&");
					sb.append("ItemType=").append(itemType).append("&");
					sb.append("ItemName=").append(Helpers.urlEncode(itemName)).append("&");
					sb.append("ItemCode=").append(itemCode).append("&");
					sb.append("ItemUrl=").append(Helpers.urlEncode(itemUrl)).append("&");
					sb.append("Price=").append(price).append("&");
					sb.append("SalePrice=").append(salePrice).append("&");
					sb.append("ImageS=").append(Helpers.urlEncode(itemImage));
					
					String url = "https://api.billing.example/Item/AddItemUrl.aspx?A=" + appKey + "&F=" + f + "&P=";
					String vars = Crypto.encrypt(commKey, sb.toString());
					
					Document doc = HttpXml.fetch(url + vars);
					// The parsed result is not kept, and code 11 below is sent whether or not this
					// request worked.
					if (doc != null) TtpSession.parseResult(doc); 
			    } catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			item.handler.sendEmptyMessage(11);
		}
	}
}
