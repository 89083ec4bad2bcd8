// Stand-in for the LG U+ in-app billing library (feelingk lguiab): an item's use count.
package com.feelingk.lguiab.vo;

public class UseItemInfo {
	String pid;
	String productName;
	int cnt;

	public String getPid() {
		return pid;
	}

	public String getProductName() {
		return productName;
	}

	public int getCnt() {
		return cnt;
	}
}
