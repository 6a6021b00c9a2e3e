/*
 * Integer user id and session string plus error fields; toString prints all four.
 */
package com.jalvonex.Sinbad.models.bean;

public class RegisterResponse extends CommonResponse{
	public int userId;
	public String session;

	@Override
	public String toString() {
		return "RegisterResponse [user_id=" + userId + ", session=" + session
				+ ", err_code=" + errCode + ", err_msg=" + errMsg + "]";
	}
}
