/*
 * "More" tab with four buttons: account, feedback, help and update check. The version name and
 * device id are read once in onCreate for VersionCheckThread, whose result goes to
 * VersionCheckHandler through handler. When hosted inside Main, back is forwarded to Main.
 */
package com.jalvonex.Sinbad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.analytics.agent.AnalyticsAgent;
import com.jalvonex.Sinbad.core.AppState;
import com.jalvonex.Sinbad.core.SessionStore;
import com.jalvonex.common.util.SystemUtil;

/**
 * 更多：账户管理、意见反馈、使用帮助、检查更新
 */
public class MySetting extends Activity implements View.OnClickListener {

	/** 当前版本号，检查更新时发给服务器比较 */
	String currentVersion;
	/** 检查更新时作为设备号发送 */
	String deviceId;
	Handler handler = new VersionCheckHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AnalyticsAgent.onActivityCreate(this);
		setContentView(R.layout.mysetting);
		setTitle("更多");

		currentVersion = SystemUtil.getVersionName(this);
		deviceId = SystemUtil.getDeviceId(this);

		findViewById(R.id.btn_mysetting_manageaccount).setOnClickListener(this);
		findViewById(R.id.btn_mysetting_idea).setOnClickListener(this);
		findViewById(R.id.btn_mysetting_help).setOnClickListener(this);
		findViewById(R.id.btn_mysetting_update).setOnClickListener(this);
		AppState.activities.add(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_mysetting_manageaccount:
			// 已登录进入个人资料，否则先登录
			startActivity(new Intent(this, SessionStore.isLoggedIn() ? MyProfile.class : Login.class));
			break;
		case R.id.btn_mysetting_idea:
			startActivity(new Intent(this, Suggestion.class));
			break;
		case R.id.btn_mysetting_help:
			Intent help = new Intent(this, LogoHelp.class);
			// from=1 makes LogoHelp.leave just close instead of continuing startup.
			help.putExtra("from", 1);
			startActivity(help);
			break;
		case R.id.btn_mysetting_update:
			new VersionCheckThread(this).start();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Inside Main, getParent is Main, so back shows Main's exit dialog; when standalone, the
		// default back behaviour applies.
		Activity parent = getParent();
		if (parent != null) {
			parent.onBackPressed();
		} else {
			super.onBackPressed();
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
