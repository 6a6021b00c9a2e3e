/*
 * Static start-up helpers. initialize records the application context it ran for and copies the
 * saved login flag into the "logined" system property. isInitialized compares contexts by
 * identity, so a fresh process starts uninitialized.
 */
package com.jalvonex.Sinbad.core;

import android.content.Context;

/**
 * 程序启动时的初始化：恢复登录状态与用户信息；由距离换算地图缩放级别
 */
public class AppInitializer {

	private static Context initializedFor = null;

	/**
	 * 当前进程(Application)是否已初始化
	 */
	public static boolean isInitialized(Context context) {
		return initializedFor == context.getApplicationContext();
	}

	/**
	 * 由保存的数据恢复登录状态与当前用户
	 */
	public static void initialize(Context context) {
		initializedFor = context.getApplicationContext();
		boolean loggedIn = context.getSharedPreferences("sinbad", Context.MODE_PRIVATE).getBoolean("isLogin", false);
		System.setProperty("logined", String.valueOf(loggedIn));
		SessionStore.loadUser(context);
	}

	/**
	 * 由服务器给出的距离文字(如"350米"、"2.5公里")得到地图缩放级别，越远越小
	 */
	public static int zoomForDistance(String distance) {
		if (distance == null) {
			return 14;
		}
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\d+(\\.\\d+)?").matcher(distance);
		if (!m.find()) {
			return 14;
		}
		double meters = Double.parseDouble(m.group());
		if (distance.contains("公里") || distance.toLowerCase().contains("km")) {
			meters *= 1000;
		}
		// Zoom 16 fits 500 m, and each doubling of the distance drops one level. For "2.9公里": 2900
		// m / 500 = 5.8, log2 ≈ 2.54, and 16 − 2.54 rounds to 13. "350米" rounds to 17, anything
		// under 1 m counts as 1 m, and the result is clamped to 3..18.
		int zoom = (int) Math.round(16 - Math.log(Math.max(meters, 1) / 500) / Math.log(2));
		return Math.max(3, Math.min(18, zoom));
	}
}
