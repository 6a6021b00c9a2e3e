package com.jalvonex.Sinbad.models.bean;

public class LoginResponse extends CommonResponse {
	public int userId;
	public String uname;
	public String session;
	public String tel;
	public String renrenStr;
	public String qzoneStr;
	public String sinaStr;

	@Override
	public String toString() {
		// Tel, renrenStr, qzoneStr and sinaStr are left out; only id, name, session and error fields
		// appear.
		return "LoginResponse [user_id=" + userId + ", uname=" + uname
				+ ", session=" + session + ", err_code=" + errCode
				+ ", err_msg=" + errMsg + "]";
	}
}
