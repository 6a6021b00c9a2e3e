/*
 * Finishes every Activity held in AppState.activities, skipping null entries, and then empties
 * that list, so the whole screen stack closes with one static call.
 */
package com.jalvonex.Sinbad.core;

import android.app.Activity;

import java.util.ArrayList;

/**
 * 维护全局Activity管理
 * 
 */
public class ActivityStack {

	/**
	 * 结束所有的Activity
	 */
	public static void finishAll() {
		for (Activity activity : (ArrayList<Activity>) AppState.activities) {
			if (activity != null) {
				activity.finish();
			}
		}

		AppState.activities.clear();
	}
}
