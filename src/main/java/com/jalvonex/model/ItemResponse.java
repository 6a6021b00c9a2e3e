/*
 * ResponseItem subclass whose constructors set the inherited content, time, name and price, and
 * record in fromDefaults which constructor was used.
 */
package com.jalvonex.model;

import com.jalvonex.Sinbad.models.bean.ResponseItem;

public class ItemResponse extends ResponseItem {
	
	private int attempts = 0;
	
	/** 
	 * Default constructor.
	 */
	public ItemResponse(){
		fromDefaults = true;
	}
	
	/** 
	 * Creates a response with the given content, time and name.
	 */
	public ItemResponse(String content, String time, String name){
		this.content = content;
		this.time = time;
		this.name = name;
		// price is set to null explicitly, so a response built this way carries no price until one
		// is assigned.
		this.price = null;
		this.fromDefaults = false;
	}
	/**
	 * Whether the response was created by the default constructor.
	 */
	private boolean fromDefaults;
}
