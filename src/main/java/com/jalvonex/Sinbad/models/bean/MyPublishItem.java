package com.jalvonex.Sinbad.models.bean;

/**
 * toString prints responseNum and BasicItem fields, but not category, userId or extra.
 */
public class MyPublishItem extends BasicItem{
	public int responseNum;
	public String category;
	
	public String getCategory() {
		return category;
	}
	
	public int getResponseNum() {
		return responseNum;
	}
	@Override
	public String toString() {
		return "MyPublishItem [reponsenum=" + responseNum
				 + ", itemid=" + itemId + ", title="
				+ title + ", content=" + content + ", stoptime=" + stoptime
				+ ", price=" + price + "]";
	}

}
