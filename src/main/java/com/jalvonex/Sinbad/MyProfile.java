/*
 * Account screen that fills the name, email and password fields from the user SessionStore has
 * stored. Save, close and logout are handled by separate listener classes, and save results arrive
 * at ProfileSaveHandler. A Login result under 26214 either shows the newly logged-in user or,
 * without RESULT_OK, closes this screen.
 */
package com.jalvonex.Sinbad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.analytics.agent.AnalyticsAgent;
import com.jalvonex.Sinbad.core.AppState;
import com.jalvonex.Sinbad.core.SessionStore;
import com.jalvonex.model.UserInfo;

/**
 * 我的资料：显示、修改保存的用户，退出登录
 */
public class MyProfile extends Activity {

	EditText nameEdit;
	EditText emailEdit;
	EditText passwordEdit;
	ProfileSaveHandler handler = new ProfileSaveHandler(this);

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AnalyticsAgent.onActivityCreate(this);

		setContentView(R.layout.view_my_profile);
		setTitle("我的资料");
		nameEdit = (EditText) findViewById(R.id.edit_name);
		emailEdit = (EditText) findViewById(R.id.edit_email);
		passwordEdit = (EditText) findViewById(R.id.edit_password);
		findViewById(R.id.save).setOnClickListener(new ProfileSaveClickListener(this));
		findViewById(R.id.btn_view_my_profile_call_back).setOnClickListener(new ProfileCloseListener(this));
		findViewById(R.id.logout).setOnClickListener(new LogoutClickListener(this));
		AppState.activities.add(this);

		// displayProfile reads fields straight from the result, so loadUser must return a user
		// object here.
		displayProfile(SessionStore.loadUser(this));
	}

	final void displayProfile(UserInfo user) {
		nameEdit.setText(user.uname);
		emailEdit.setText(user.email);
		passwordEdit.setText(user.pwd);
	}

	/**
	 * 退出后重新登录则显示新用户，否则关闭
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 26214) {
			if (resultCode == RESULT_OK) {
				// After logging in again, the fields are refilled from the user that Login's
				// loggedIn just loaded.
				displayProfile(SessionStore.loadUser(this));
			} else {
				finish();
			}
		}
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
