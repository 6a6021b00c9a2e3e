package com.jalvonex.Sinbad.models.bean;

/**
 * toString prints responseNum and BasicItem fields, but not status, userId or loc.
 */
public class MyPublishItem extends BasicItem{
	public int responseNum;
	public String status;
	
	public String getStatus() {
		return status;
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
