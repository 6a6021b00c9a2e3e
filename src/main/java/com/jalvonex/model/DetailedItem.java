package com.jalvonex.model;

public class DetailedItem extends Item {
	
	public String description;
	public String owner;
	public int quantity;
	public int flags;
	public int sortOrder;
	public String imageUrl;
}
