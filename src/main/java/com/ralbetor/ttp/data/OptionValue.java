package com.ralbetor.ttp.data;

public final class OptionValue
{
	public String name;
	public int priceDelta;
	public int stock;
	public int extraFee;

	public OptionValue()
	{
	}
}
