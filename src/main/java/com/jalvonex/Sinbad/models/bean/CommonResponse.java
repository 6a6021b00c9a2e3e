/*
 * Base for server replies: an integer error code and its message.
 */
package com.jalvonex.Sinbad.models.bean;

public class CommonResponse {
	
	public int errCode;
	public String errMsg;
}
