/*
 * Common error fields plus a numeric uid, a string and an integer type; toString prints all five.
 */
package com.jalvonex.Sinbad.models.bean;

/**
 *
 *login result
 */
public class ShareLoginResponse extends CommonResponse {
	public int uid;
	public String str;
	public int type;

	@Override
	public String toString() {
		return "ShareLoginResponse [uid=" + uid + ", str=" + str + ", type=" + type + ", err_code=" + errCode
				+ ", err_msg=" + errMsg + "]";
	}
}
