package com.ralbetor.ttp.data;

public final class ZipcodeData
{
	public String zipcode;
	public String addr;

	public ZipcodeData()
	{
	}
}
