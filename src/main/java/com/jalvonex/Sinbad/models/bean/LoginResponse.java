package com.jalvonex.Sinbad.models.bean;

public class LoginResponse extends CommonResponse {
	public int userId;
	public String uname;
	public String session;
	public String email;
	public String nickname;
	public String avatar;
	public String phone;

	@Override
	public String toString() {
		// Email, nickname, avatar and phone are left out; only id, name, session and error fields
		// appear.
		return "LoginResponse [user_id=" + userId + ", uname=" + uname
				+ ", session=" + session + ", err_code=" + errCode
				+ ", err_msg=" + errMsg + "]";
	}
}
