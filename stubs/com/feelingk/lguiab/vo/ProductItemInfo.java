// Stand-in for the LG U+ in-app billing library (feelingk lguiab): a product's data.
package com.feelingk.lguiab.vo;

public class ProductItemInfo {
	String pid;
	String productName;
	String endDate;

	public String getPid() {
		return pid;
	}

	public String getProductName() {
		return productName;
	}

	public String getEndDate() {
		return endDate;
	}
}
