/*
 * Settings screen that reads and writes the "sinbad" shared preferences: email alerts, showing
 * location, notification period and who may call. onCreate loads the user and reads each stored
 * value into its widget, then attaches the listener classes. The email and call keys are per user,
 * formed from the user id followed by a suffix; the notification period and location keys are
 * shared by all users.
 */
package com.jalvonex.Sinbad;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.analytics.agent.AnalyticsAgent;
import com.jalvonex.Sinbad.core.AppState;
import com.jalvonex.Sinbad.core.SessionStore;
import com.jalvonex.model.UserInfo;

public class Settings extends Activity {
	SharedPreferences prefs;
	UserInfo user;
	CheckBox emailCheck;
	CheckBox locationCheck;

	/**
	 * Missing keys read as "2". On a fresh install this means email alerts are checked, anyone may
	 * call, and the notification period is at index 2.
	 */
	private String getPref(String key) {
		return prefs.getString(key, "2");
	}

	/**
	 * commit writes synchronously, so the value is stored when this returns.
	 */
	protected void putPref(String key, String val) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, val);
		editor.commit();	
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AnalyticsAgent.onActivityCreate(this);

		user = SessionStore.loadUser(getApplicationContext());
		
		setContentView(R.layout.settings);
		setTitle("设置");
		
		prefs = getSharedPreferences("sinbad", MODE_PRIVATE);

		Spinner spinner = (Spinner) findViewById(R.id.notify_period_spinner);

		emailCheck = (CheckBox) findViewById(R.id.email_alerts);
		// The box is checked only when the stored value is exactly "2"; any other value unchecks
		// it.
		boolean emailAlerts = getPref(user.userId+"is_email").equals("2");
		emailCheck.setChecked(emailAlerts);
		
		locationCheck = ((CheckBox) findViewById(R.id.show_location));

		// Stored as a boolean under a global key, defaulting to true. Splash reads the same key to
		// choose its first screen.
		locationCheck.setChecked(prefs.getBoolean("isShowLoc", true));

		locationCheck.setOnClickListener(new LocationToggleListener(this));

		// Integer.valueOf throws if the stored text is not a number. The parsed value is used as
		// the spinner index into notify_periods.
		int selected = Integer.valueOf(getPref("notify_period_id"));
		
		String[] notifyPeriodStrings = this.getResources().getStringArray(
				R.array.notify_periods);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, notifyPeriodStrings);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);

		spinner.setSelection(selected);
		spinner.setOnItemSelectedListener(new NotifyPeriodSelectListener(this));

		emailCheck.setOnClickListener(new EmailPermissionListener(this));

		// "2" 任何人都可以打电话，"1" 只有我应答过的人
		RadioGroup callGroup = (RadioGroup) findViewById(R.id.call_setting_rg);
		callGroup.check(getPref(user.userId + "is_call").equals("2") ? R.id.anyone_call : R.id.only_responds_call);
		callGroup.setOnCheckedChangeListener(new CallPermissionListener(this));

		AppState.activities.add(this);
	}
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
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
