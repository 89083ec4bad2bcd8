package com.ralbetor.ttp.data;

import java.util.ArrayList;

public final class SettingData extends ApiResult
{
	public ArrayList<Part> parts = new ArrayList<Part>();
	public ArrayList<ItemGroup> items = new ArrayList<ItemGroup>();

	public SettingData()
	{
	}
}
