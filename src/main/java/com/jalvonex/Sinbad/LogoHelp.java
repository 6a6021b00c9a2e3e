/*
 * Help pager: a DetailGallery shows PAGES through HelpPageAdapter, and a row of dots, one per
 * page, marks the current page. The gallery reports back only through the static handler: a page
 * index moves the highlight and 999 calls leave. leave records that the help has been seen, then
 * either continues the first-run startup or simply closes, depending on the "from" extra.
 */
package com.jalvonex.Sinbad;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.analytics.agent.AnalyticsAgent;
import com.jalvonex.Sinbad.core.AppState;
import com.jalvonex.logo.help.DetailGallery;

/**
 * 使用帮助：左右滑动翻页，最后一页再向后滑动即离开
 * from=0 首次运行(由Splash打开)，离开后进入程序；from=1 由"更多"打开，离开即关闭
 */
public class LogoHelp extends Activity {

	/** 帮助页的内容 */
	static final String[] PAGES = {
			"发布需求\n\n说出你想要什么、愿意付多少钱、多久有效",
			"浏览附近\n\n按距离、价格或截止时间查看身边的需求",
			"应答与沟通\n\n给需求报价，和发布者聊天，直到对方接受" };

	/** 最后一页的序号，DetailGallery据此判断是否离开 */
	public static int lastPosition = PAGES.length - 1;

	/** DetailGallery发来：what为页序号时移动页码指示，999时离开帮助 */
	public static Handler handler;

	int from;
	LinearLayout navigateLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AnalyticsAgent.onActivityCreate(this);
		setContentView(R.layout.logohelp);
		setTitle("使用帮助");

		from = getIntent().getIntExtra("from", 0);
		// The static handler is replaced on every onCreate, so messages reach only the newest
		// LogoHelp; it must be set before the gallery can scroll.
		handler = new LogoHelpHandler(this);

		DetailGallery gallery = (DetailGallery) findViewById(R.id.gallery);
		gallery.setAdapter(new HelpPageAdapter(this));

		navigateLayout = (LinearLayout) findViewById(R.id.navigateLayout);
		// One dot is added per page, so child index i of navigateLayout matches page i in
		// showPage.
		for (int i = 0; i < PAGES.length; i++) {
			ImageView point = new ImageView(this);
			point.setImageResource(R.drawable.yellow_point);
			point.setPadding(4, 0, 4, 0);
			navigateLayout.addView(point);
		}
		showPage(0);
		AppState.activities.add(this);
	}

	/** 当前页的点亮，其余的变淡 */
	void showPage(int position) {
		for (int i = 0; i < navigateLayout.getChildCount(); i++) {
			// Example: with three pages and position 1, the alphas become 0.3, 1 and 0.3; a
			// position outside 0..2 leaves every dot dimmed.
			navigateLayout.getChildAt(i).setAlpha(i == position ? 1f : 0.3f);
		}
	}

	/** 记下已运行过；首次运行时照Splash的规则进入下一屏 */
	void leave() {
		SharedPreferences prefs = getSharedPreferences("sinbad", MODE_PRIVATE);
		// commit writes synchronously, so hasRun is stored before the next screen starts.
		prefs.edit().putBoolean("hasRun", true).commit();
		if (from == 0) {
			Intent intent = new Intent();
			// The location page is used only when the isHaveGoogle property is exactly "true" and
			// isShowLoc is not switched off (it defaults to true); from=0 tells MyLocation that it
			// is part of startup.
			if ("true".equals(System.getProperty("isHaveGoogle", "false")) && prefs.getBoolean("isShowLoc", true)) {
				intent.setClass(this, MyLocation.class);
				intent.putExtra("from", 0);
			} else {
				intent.setClass(this, Main.class);
			}
			startActivity(intent);
		}
		// When opened from More (from=1), nothing is started and finishing returns to MySetting.
		finish();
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
