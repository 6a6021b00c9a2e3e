/*
 * Plain listing record whose public fields callers fill directly; toString prints every field for
 * logging and shows null strings as "null".
 */
package com.jalvonex.model;

public class Item {
	
	/** 商品id */
	public int itemID;
	/** 商品标题 */
	public String title;
	/** 商品描述 */
	public String commodityDescribe;
	/** 心望价位 */
	public String priceStr;
	/** 状态 */
	public String repState;
	/** 时间 */
	public String commodityDated;
	
	@Override
	public String toString() {
		return "Item [commodityDated=" + commodityDated
				+ ", commodityDescribe=" + commodityDescribe + ", itemID="
				+ itemID + ", priceStr=" + priceStr + ", repState=" + repState
				+ ", title=" + title + "]";
	}
}
