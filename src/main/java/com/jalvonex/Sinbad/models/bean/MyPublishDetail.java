/*
 * Linked list of items plus the common error fields; toString prints all three.
 */
package com.jalvonex.Sinbad.models.bean;

import java.util.LinkedList;

public class MyPublishDetail extends CommonResponse{

	public LinkedList items;
	
	@Override
	public String toString() {
		return "MyPublishDetail [items=" + items + ", err_code=" + errCode
				+ ", err_msg=" + errMsg + "]";
	}
}
