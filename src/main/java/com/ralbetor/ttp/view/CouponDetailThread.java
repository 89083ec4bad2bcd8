/*
 * Background worker that fetches one coupon's details as XML, turns the root element's children
 * into a map and parses that into a Coupon stored on the activity. It then tells the activity's
 * handler the outcome with message 11 on success or 90 otherwise.
 */
package com.ralbetor.ttp.view;

import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.ralbetor.ttp.api.HttpXml;
import com.ralbetor.ttp.core.Crypto;
import com.ralbetor.ttp.data.Coupon;

final class CouponDetailThread extends Thread
{
	private TTPActCoupon activity;
	
	public CouponDetailThread(TTPActCoupon activity)
	{
		super();
		this.activity = activity;
	}
	
	public final void run()
	{
		try
		{
			String apiUrl = "http://api.mobile-shop.example/Coupon/GetCoupon.aspx";
			String commKey = this.activity.ttpCore.getCommKey();
			String appKey = this.activity.ttpCore.getAppKey();
			String appCode = this.activity.ttpCore.getAppCode();
			
			// Only the P parameter is encrypted, from the app code and the comm key; the app key
			// and coupon sequence go in plain text.
			Document xmlData = HttpXml.fetch(apiUrl + "?A=" + appKey + "&I=" + this.activity.couponSeq + "&P=" + Crypto.encrypt(commKey, "AppCP=" + appCode));
			
			Coupon data = null;
			
			if (xmlData == null) data = null;
			else
			{
				if (xmlData == null) data = null;
				else
				{
					Element root = xmlData.getDocumentElement();
					HashMap itemData = HttpXml.toMap(root.getChildNodes());
					if (itemData != null)
					{
						data = new Coupon();
						data.parse(itemData);
					}
					else data = null;
				}
			}

			this.activity.coupon = data;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// Success means a coupon whose code is exactly "100". An exception before the assignment
		// leaves the activity's earlier coupon value in place, and this check reads that value.
		if (this.activity.coupon == null || this.activity.coupon.code == null || !this.activity.coupon.code.equals("100"))
		{
			this.activity.handler.sendEmptyMessage(90);
		}
		else
		{
			this.activity.handler.sendEmptyMessage(11);
		}
	}
}
