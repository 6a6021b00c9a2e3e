/*
 * Adds distance, poster name, phone and coordinates, all as text; toString prints ids, name,
 * distance, coordinates and item fields, but leaves out tel and loc.
 */
package com.jalvonex.Sinbad.models.bean;

public class BrowseItem extends BasicItem{
	public String distance;
	public String uname;
	public String tel;
	public String longitude;
	public String latitude;

	@Override
	public String toString() {
		return "BrowseItem [user_id=" + userId + ", uname=" + uname
				+ ", distance=" + distance + ", lon=" + longitude + ", lat="
				+ latitude + ", itemid=" + itemId + ", title=" + title + 
				", content=" + content + ", stoptime=" + stoptime + ", price="
				+ price + "]";
	}
	
	
}
