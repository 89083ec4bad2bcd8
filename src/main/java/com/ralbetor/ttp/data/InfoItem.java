package com.ralbetor.ttp.data;

public final class InfoItem
{
	public String orderNo;
	public String cpName;
	public int price;
	public String imageUrl;

	public InfoItem()
	{
	}
}
