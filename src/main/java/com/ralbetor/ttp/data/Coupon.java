/*
 * Holds one coupon record read from a string-keyed map; parse lets the base class read its own
 * fields first, then fills the coupon and company fields.
 */
package com.ralbetor.ttp.data;

import java.util.HashMap;

public final class Coupon extends ApiResult
{
	public String couponName;
	public int couponType;
	public int useCount;
	public int qty;
	public String cpName;
	public String cpTel;
	public String cpAddr;
	public String cpLogo;
	
	public Coupon()
	{
	}

	public final void parse(HashMap itemData)
	{
		super.parse(itemData);
		
		itemData.get("CouponSeq");
		itemData.get("CPSeq");
		this.couponName = (String)itemData.get("CouponName");
		// Numeric keys fall back to 0 when absent; a present value that is not an integer string
		// makes Integer.parseInt throw NumberFormatException.
		this.couponType = itemData.get("CouponType") == null ? 0 : Integer.parseInt((String)itemData.get("CouponType"));
		this.useCount = itemData.get("UseCount") == null ? 0 : Integer.parseInt((String)itemData.get("UseCount"));
		itemData.get("ImageTopUrl");
		itemData.get("RegDT");
		this.qty = itemData.get("Qty") == null ? 0 : Integer.parseInt((String)itemData.get("Qty"));
		itemData.get("UseStatus");
		this.cpName = (String)itemData.get("CPName");
		this.cpTel = (String)itemData.get("CPTel");
		this.cpAddr = (String)itemData.get("CPAddr");
		this.cpLogo = (String)itemData.get("CPLogo");
	}
}
