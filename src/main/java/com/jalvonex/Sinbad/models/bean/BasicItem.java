/*
 * Plain data holder for an item's id, title, owner id, content, stop time, price and location, all
 * public fields; accessors cover only some, e.g. itemId has a getter but no setter.
 */
package com.jalvonex.Sinbad.models.bean;

public class BasicItem {
	public int itemId;
	public String title;
	public int userId;
	public String content;
	/**
	 * Stop time and price are kept as text and never parsed here.
	 */
	public String stoptime;
	public String price;
	public String loc;
	
	public int getItemId() {
		return itemId;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getTitle() {
		return title;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getContent() {
		return content;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getStoptime() {
		return stoptime;
	}
	public void setStoptime(String stoptime) {
		this.stoptime = stoptime;
	}
	public String getPrice() {
		return price;
	}


}
