package com.ralbetor.ttp.api;

public final class ItemHistoryEntry {
	public String id;
	public String target;
	public String name;
	public String price;
	public String imageUrl;
	public String category;
	public String date;

	public ItemHistoryEntry(String id, String target, String name, String price, String imageUrl, String category, String date) {
		this.id = id;
		this.target = target;
		this.name = name;
		this.price = price;
		this.imageUrl = imageUrl;
		this.category = category;
		this.date = date;
	}
}
