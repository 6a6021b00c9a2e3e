/*
 * Holds one user's account fields; userId stays -1 until a value is set.
 */
package com.jalvonex.model;

public class UserInfo {

	public int userId = -1;
	public String session;
	public String uname;
	public String email;
	public String tel;
	public String pwd;
	public String sinaStr;
	public String renrenStr;
	public String qzoneStr;
}
