/*
 * Item subclass adding user, rank and status; its toString prints only backgroundResId, status and
 * userId, not the inherited Item fields.
 */
package com.jalvonex.model;

public class WantItem extends Item{
		  
	public int userId;
	
	/** 图片 */
	public int backgroundResId;
	public int rank;
	public String status = null;
	
	@Override
	public String toString() {
		return "MyWantItem [backgroundResID=" + backgroundResId
				+ ", status=" + status + ", user_id=" + userId + "]";
	}
}
