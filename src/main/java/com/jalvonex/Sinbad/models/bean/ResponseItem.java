/*
 * Standalone record, not a BasicItem subclass, with a user id and text fields for phone, name,
 * content, price, time and distance; toString prints every field.
 */
package com.jalvonex.Sinbad.models.bean;

public class ResponseItem {
	public int userId;
	public String tel;
	public String name;
	public String content;
	public String price;
	public String time;
	public String distance;
	
	@Override
	public String toString() {
		return "ResponseItem [user_id=" + userId + ", tel=" + tel + ", name="
				+ name + ", content=" + content + ", price=" + price
				+ ", time=" + time + ", distance=" + distance + "]";
	}
	

}
