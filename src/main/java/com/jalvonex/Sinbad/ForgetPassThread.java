/*
 * Runs the forgot-password request on its own thread and posts the outcome to the login screen's
 * handler as message 3, with arg1 1 for success and 0 for failure.
 */
package com.jalvonex.Sinbad;

import com.jalvonex.Sinbad.models.api.ApiClient;
import com.jalvonex.common.util.SystemUtil;

class ForgetPassThread extends Thread {
	final Login login;
	private String email;

	ForgetPassThread(Login link, String email) {
		this.login = link;
		this.email = email;
	}

	@Override
	public void run() {
		boolean ok = ApiClient.forgetPassword(email, SystemUtil.getDeviceId(login));
		login.handler.obtainMessage(3, ok ? 1 : 0, 0).sendToTarget();
	}
}
