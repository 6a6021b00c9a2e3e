/*
 * Sign-in, sign-up and password-recovery screens on one three-page ViewFlipper: page 0 signs in,
 * page 1 signs up and page 2 recovers a password. Each "go" button starts a worker thread that
 * makes the server call off the UI thread and posts the result back to handler. On the main
 * thread, LoginResultHandler then reads the form fields again and calls either loggedIn or
 * showFailure. A successful sign-in or sign-up ends the activity with RESULT_OK, which Main and
 * MyProfile check under request code 26214.
 */
package com.jalvonex.Sinbad;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ViewFlipper;

import com.analytics.agent.AnalyticsAgent;
import com.jalvonex.Sinbad.core.AppState;
import com.jalvonex.Sinbad.core.SessionStore;

/**
 * 登录、注册、找回密码；登录或注册成功后返回RESULT_OK
 */
public class Login extends Activity implements View.OnClickListener {

	ViewFlipper flipper;
	EditText emailSignIn;
	EditText passwordSignIn;
	EditText nameEdit;
	EditText emailEdit;
	EditText phoneEdit;
	EditText passwordEdit;
	EditText emailForget;
	/**
	 * Created together with the activity, so it runs on the main thread; the worker threads post
	 * to it with what 1 (sign in), 2 (sign up) or 3 (recover password).
	 */
	Handler handler = new LoginResultHandler(this);

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_sign_in_go:
			// The field text is read here on the UI thread, and the thread receives plain strings.
			new SignInThread(this, emailSignIn.getText().toString(),
					passwordSignIn.getText().toString()).start();
			break;
		case R.id.btn_sign_up_go:
			new SignUpThread(this, nameEdit.getText().toString(), emailEdit.getText().toString(),
					phoneEdit.getText().toString(), passwordEdit.getText().toString()).start();
			break;
		case R.id.btn_forget_pass_go:
			new ForgetPassThread(this, emailForget.getText().toString()).start();
			break;
		case R.id.btn_sign_up:
			// Pages are 0 sign in, 1 sign up and 2 recover password; onBackPressed goes back to 0
			// from either of the others.
			flipper.setDisplayedChild(1);
			break;
		case R.id.btn_sign_up_forgetpass:
			flipper.setDisplayedChild(2);
			break;
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AnalyticsAgent.onActivityCreate(this);

		setContentView(R.layout.view_login);
		setTitle("登录");
		flipper = (ViewFlipper) findViewById(R.id.flipper_login);
		emailSignIn = (EditText) findViewById(R.id.edit_email_sign_in);
		passwordSignIn = (EditText) findViewById(R.id.edit_password_sign_in);
		nameEdit = (EditText) findViewById(R.id.edit_name);
		emailEdit = (EditText) findViewById(R.id.edit_email);
		phoneEdit = (EditText) findViewById(R.id.edit_phone);
		passwordEdit = (EditText) findViewById(R.id.login_password_value);
		emailForget = (EditText) findViewById(R.id.edit_email_forget_pass);

		passwordEdit.setOnFocusChangeListener(new LoginFocusListener(this));
		findViewById(R.id.btn_sign_in_go).setOnClickListener(this);
		findViewById(R.id.btn_sign_up_go).setOnClickListener(this);
		findViewById(R.id.btn_forget_pass_go).setOnClickListener(this);
		findViewById(R.id.btn_sign_up).setOnClickListener(this);
		findViewById(R.id.btn_sign_up_forgetpass).setOnClickListener(this);
		AppState.activities.add(this);
	}

	/**
	 * 注册、找回密码页按返回键回到登录页
	 */
	@Override
	public void onBackPressed() {
		if (flipper.getDisplayedChild() != 0) {
			flipper.setDisplayedChild(0);
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * 用户已由saveUser保存：记为已登录，载入为当前用户，返回调用者
	 */
	final void loggedIn() {
		// The logged-in flag and the current user must be set before finish, because callers act
		// on RESULT_OK at once; for example, MyProfile reloads the user from SessionStore.
		SessionStore.setLoggedIn(this, true);
		SessionStore.loadUser(this);
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * Every failed request ends here, and the flipper page stays where it was so the user can
	 * correct the input and try again.
	 */
	final void showFailure(String message) {
		new AlertDialog.Builder(this).setTitle("提示").setMessage(message)
				.setPositiveButton("确定", new LoginDialogListener(this)).show();
	}

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsAgent.onActivityPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsAgent.onActivityResume(this);
	}
}
