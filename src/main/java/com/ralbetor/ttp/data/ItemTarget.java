package com.ralbetor.ttp.data;

public final class ItemTarget
{
	public String type;
	public String value;

	public ItemTarget()
	{
	}
}
