package com.ralbetor.ttp.data;

public final class CategoryItem
{
	public String seq;
	public String url;
	public String imageUrl;

	public CategoryItem()
	{
	}
}
