package com.ralbetor.ttp.data;

import java.util.ArrayList;
import java.util.HashMap;

public final class ProductData extends ApiResult
{
	public int type;
	public String productId;
	public String itemCode;
	public String category;
	public String storeSeq;
	public String sellerCode;
	public String name;
	public String imageUrl;
	public String storeLogoUrl;
	public String companyName;
	public String companyTel;
	public String companyAddr;
	public String manufacturer;
	public String origin;
	public String brand;
	public String model;
	public String description;
	public String detailUrl;
	public String detailImageUrl;
	public int detailImageCount;
	public String guideInfo;
	public String guideShipping;
	public String guideReturn;
	public int price;
	public int salePrice;
	public int basePrice;
	public int shipFee;
	public int freeShipAmount;
	public int freeShipQty;
	public int maxQty;
	public ArrayList<OptionSet> optionSets = new ArrayList<OptionSet>();
	public ArrayList<OptionSet> additionalOptionSets = new ArrayList<OptionSet>();
	public ArrayList<ItemGroup> itemGroups = new ArrayList<ItemGroup>();

	public ProductData()
	{
	}

	public final void parse(HashMap v)
	{
		super.parse(v);

		this.type = toInt(v.get("Type"));
		this.productId = (String)v.get("ProductId");
		this.itemCode = (String)v.get("ItemCode");
		this.category = (String)v.get("Category");
		this.storeSeq = (String)v.get("StoreSeq");
		this.sellerCode = (String)v.get("SellerCode");
		this.name = (String)v.get("Name");
		this.imageUrl = (String)v.get("ImageUrl");
		this.storeLogoUrl = (String)v.get("StoreLogoUrl");
		this.companyName = (String)v.get("CompanyName");
		this.companyTel = (String)v.get("CompanyTel");
		this.companyAddr = (String)v.get("CompanyAddr");
		this.manufacturer = (String)v.get("Manufacturer");
		this.origin = (String)v.get("Origin");
		this.brand = (String)v.get("Brand");
		this.model = (String)v.get("Model");
		this.description = (String)v.get("Description");
		this.detailUrl = (String)v.get("DetailUrl");
		this.detailImageUrl = (String)v.get("DetailImageUrl");
		this.detailImageCount = toInt(v.get("DetailImageCount"));
		this.guideInfo = (String)v.get("GuideInfo");
		this.guideShipping = (String)v.get("GuideShipping");
		this.guideReturn = (String)v.get("GuideReturn");
		this.price = toInt(v.get("Price"));
		this.salePrice = toInt(v.get("SalePrice"));
		this.basePrice = toInt(v.get("BasePrice"));
		this.shipFee = toInt(v.get("ShipFee"));
		this.freeShipAmount = toInt(v.get("FreeShipAmount"));
		this.freeShipQty = toInt(v.get("FreeShipQty"));
		this.maxQty = toInt(v.get("MaxQty"));
	}
}
