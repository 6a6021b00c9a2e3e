/*
 * Performs the registration call off the UI thread, adding the device id, and posts what 2 with
 * the RegisterResponse, or null, to Login.handler.
 */
package com.jalvonex.Sinbad;

import com.jalvonex.Sinbad.models.api.ApiClient;
import com.jalvonex.common.util.SystemUtil;

class SignUpThread extends Thread {
	final Login login;
	private String name;
	private String email;
	private String tel;
	private String password;

	SignUpThread(Login link, String name, String email, String tel, String password) {
		this.login = link;
		this.name = name;
		this.email = email;
		this.tel = tel;
		this.password = password;
	}

	@Override
	public void run() {
		login.handler.obtainMessage(2, ApiClient.register(name, email, tel, password,
				SystemUtil.getDeviceId(login))).sendToTarget();
	}
}
