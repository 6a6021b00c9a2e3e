/*
 * Extends Item with description, owner, user, image and display fields; it adds no behavior and
 * keeps Item's toString.
 */
package com.jalvonex.model;

public class DetailedItem extends Item {
	
	public String description;
	public String owner;
	public int backgroundResId;
	public int flags;
	public int userId;
	public String imageUrl;
}
