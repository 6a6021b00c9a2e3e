/*
 * Handles, on the main thread, the results that Login's worker threads post. For sign-in and
 * sign-up, a null obj means no response arrived and is shown as a network failure. A nonzero
 * errCode shows the server's errMsg. Otherwise the user is stored with SessionStore.saveUser and
 * login.loggedIn closes the screen.
 */
package com.jalvonex.Sinbad;

import android.os.Handler;
import android.os.Message;

import com.jalvonex.Sinbad.core.SessionStore;
import com.jalvonex.Sinbad.models.bean.LoginResponse;
import com.jalvonex.Sinbad.models.bean.RegisterResponse;
import com.jalvonex.common.util.SystemUtil;

/**
 * Applies what SignInThread (1), SignUpThread (2) and ForgetPassThread (3) post back to Login.
 */
class LoginResultHandler extends Handler {
	final Login login;

	LoginResultHandler(Login link) {
		this.login = link;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			case 1: {
				LoginResponse response = (LoginResponse) message.obj;
				if (response == null) {
					login.showFailure("网络连接失败，请稍后再试");
				} else if (response.errCode != 0) {
					login.showFailure(response.errMsg);
				} else {
					// The email and password come from the sign-in fields as they are now, not as
					// they were when the thread started, so an edit made while waiting is what
					// gets saved.
					SessionStore.saveUser(login, response.userId, response.session, response.uname,
							login.emailSignIn.getText().toString(), response.tel,
							login.passwordSignIn.getText().toString(),
							response.sinaStr, response.renrenStr, response.qzoneStr);
					login.loggedIn();
				}
				break;
			}
			case 2: {
				RegisterResponse response = (RegisterResponse) message.obj;
				if (response == null) {
					login.showFailure("网络连接失败，请稍后再试");
				} else if (response.errCode != 0) {
					login.showFailure(response.errMsg);
				} else {
					// The response supplies only userId and session; name, email, phone and
					// password come from the sign-up form, and the three share strings start as
					// null.
					SessionStore.saveUser(login, response.userId, response.session,
							login.nameEdit.getText().toString(), login.emailEdit.getText().toString(),
							login.phoneEdit.getText().toString(), login.passwordEdit.getText().toString(),
							null, null, null);
					login.loggedIn();
				}
				break;
			}
			case 3: {
				// Only arg1 == 1 counts as success; any other value, including the default 0,
				// shows the failure dialog and keeps the recovery page open.
				if (message.arg1 == 1) {
					SystemUtil.showToast(login, "密码已发送到您的邮箱");
					login.flipper.setDisplayedChild(0);
				} else {
					login.showFailure("找回密码失败，请确认邮箱已注册");
				}
				break;
			}
		}
	}
}
