/*
 * Tab host: a GridView of four labels drives openTab. POST and MY_ACTIVITY require login, so
 * openTab starts Login for result 26214, remembers pendingTab and opens that tab only on
 * RESULT_OK. showTab starts the tab's activity in the LocalActivityManager and places its window
 * view into container. The tab activities forward back presses here, and MainExitListener
 * completes the exit. A "notify-id" in the launch intent opens "my" first and is handed to it
 * once.
 */
package com.jalvonex.Sinbad;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.analytics.agent.AnalyticsAgent;
import com.jalvonex.Sinbad.core.AppState;
import com.jalvonex.Sinbad.core.SessionStore;
import com.jalvonex.common.util.NetworkUtil;

/**
 * 主界面：底部标签栏，上方显示当前标签的界面(浏览、发布、我的、更多)
 * 发布和我的需要先登录；由新回复通知打开时(notify-id)直接进入"我的"
 */
public class Main extends ActivityGroup {
	static final int BROWSE = 0;
	static final int POST = 1;
	static final int MY_ACTIVITY = 2;
	static final int MORE = 3;

	LinearLayout container;
	GridView toolbar;
	CheckBox keepNotify;
	/**
	 * Stays -1 until a tab is first shown; onActivityResult relies on this to know that nothing is
	 * on screen yet.
	 */
	int currentTab = -1;
	/** 登录回来后要打开的标签 */
	int pendingTab;
	/** 通知的id，打开"我的"时交给Part_activity，只用一次 */
	int notifyId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AnalyticsAgent.onActivityCreate(this);
		setContentView(R.layout.main);

		container = (LinearLayout) findViewById(R.id.ll_Container);
		toolbar = (GridView) findViewById(R.id.gv_Toolbar);
		toolbar.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				new String[] { "浏览", "发布", "我的", "更多" }));
		toolbar.setOnItemClickListener(new TabClickListener(this));
		AppState.activities.add(this);

		NetworkUtil.checkNetworkOrExit(this);
		notifyId = getIntent().getIntExtra("notify-id", 0);
		// Example: notify-id 5 selects MY_ACTIVITY, which goes through Login first when the user
		// is logged out.
		openTab(notifyId > 0 ? MY_ACTIVITY : BROWSE);
	}

	/** 发布和我的未登录时先打开登录，登录成功后再进入 */
	void openTab(int tab) {
		if ((tab == POST || tab == MY_ACTIVITY) && !SessionStore.isLoggedIn()) {
			pendingTab = tab;
			// pendingTab must be set before Login starts, because onActivityResult opens it on
			// RESULT_OK without checking again.
			startActivityForResult(new Intent(this, Login.class), 26214);
		} else {
			showTab(tab);
		}
	}

	private void showTab(int tab) {
		Intent intent = new Intent(this, tabClass(tab));
		if (tab == MY_ACTIVITY && notifyId > 0) {
			intent.putExtra("notify-id", notifyId);
			// 已打开过的"我的"重新创建，才会读到notify-id
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Cleared after the first use so later visits to "my" do not repeat the same
			// notification id.
			notifyId = 0;
		}
		// The activity id is the tab number as a string, so each tab keeps one activity across
		// visits; only the currently shown view stays in container.
		View view = getLocalActivityManager().startActivity(String.valueOf(tab), intent).getDecorView();
		container.removeAllViews();
		container.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		currentTab = tab;
		toolbar.setSelection(tab);
	}

	private Class tabClass(int tab) {
		switch (tab) {
		case POST:
			return View_post_listing.class;
		case MY_ACTIVITY:
			return Part_activity.class;
		case MORE:
			return MySetting.class;
		default:
			// The browse tab picks the map or non-map class by the same isHaveGoogle property that
			// LogoHelp.leave checks.
			return "true".equals(System.getProperty("isHaveGoogle", "false")) ? Part_browse_with_gmaps.class
					: Part_browse_without_gmaps.class;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 26214) {
			if (resultCode == RESULT_OK) {
				// On RESULT_OK, pendingTab is opened without another login check.
				showTab(pendingTab);
			} else if (currentTab < 0) {
				// 没有登录，也还没有显示任何标签时，显示浏览
				showTab(BROWSE);
			}
		}
	}

	/** 返回键(各标签界面也交到这里)：询问是否退出，可选择是否保留新回复提醒 */
	@Override
	public void onBackPressed() {
		// The checkbox view is inflated anew for each dialog and kept in keepNotify, which
		// MainExitListener reads when Exit is tapped.
		View view = getLayoutInflater().inflate(R.layout.yh_exit_keep_notifition, null);
		keepNotify = (CheckBox) view.findViewById(R.id.exit_keep_notifition_check);
		new AlertDialog.Builder(this).setTitle("退出").setMessage("确定要退出一呼吗？").setView(view)
				.setPositiveButton("退出", new MainExitListener(this)).setNegativeButton("取消", null).show();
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
