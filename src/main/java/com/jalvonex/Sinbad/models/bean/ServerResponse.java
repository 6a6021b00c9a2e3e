/*
 * Unlike CommonResponse, keeps the error code as a string; toString prints both fields.
 */
package com.jalvonex.Sinbad.models.bean;

public class ServerResponse {
	
	public String errCode;
	public String errMsg;
	
	@Override
	public String toString() {
		return "ServerRespond [err_code=" + errCode + ", err_msg=" + errMsg + "]";
	}

}
