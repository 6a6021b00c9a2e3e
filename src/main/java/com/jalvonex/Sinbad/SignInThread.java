/*
 * Performs the sign-in call off the UI thread and posts what 1 with the LoginResponse, or null, to
 * Login.handler.
 */
package com.jalvonex.Sinbad;

import com.jalvonex.Sinbad.models.api.ApiClient;

class SignInThread extends Thread {
	final Login login;
	private String email;
	private String password;

	SignInThread(Login link, String email, String password) {
		this.login = link;
		this.email = email;
		this.password = password;
	}

	@Override
	public void run() {
		login.handler.obtainMessage(1, ApiClient.login(email, password)).sendToTarget();
	}
}
