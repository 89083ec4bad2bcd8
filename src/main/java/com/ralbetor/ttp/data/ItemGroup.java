package com.ralbetor.ttp.data;

public final class ItemGroup
{
	public int code;
	public int viewType;
	public String key;
	public String label;
	public boolean mandatory;

	public ItemGroup()
	{
	}
}
