/*
 * Handles the reply button on the map-based listing detail screen. A user who is not logged in
 * gets a toast asking them to register and log in, then is sent to Login for a result. A logged-in
 * user has the shown listing stored in AppState.currentItem. When a location is known, that user
 * is taken to View_new_message.
 */
package com.jalvonex.Sinbad;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.jalvonex.Sinbad.core.AppState;
import com.jalvonex.Sinbad.core.SessionStore;
import com.jalvonex.location.LocationService;

class DetailMessageListener implements View.OnClickListener {
	final View_listing_detail_with_gmaps activity;

	DetailMessageListener(View_listing_detail_with_gmaps activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!SessionStore.isLoggedIn()) {
			Toast.makeText(activity, "你需要注册登录才能进行此操作", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(activity, Login.class);
			// 26214 is the request code this activity gets back with the Login result.
			activity.startActivityForResult(intent, 26214);
		} else {
			// Set before the location check, so the shared item changes even when no message
			// screen opens.
			AppState.currentItem = activity.item;
			// Replying needs a known location. Without one, only a toast is shown.
			boolean canLocate = LocationService.hasLocation();
			if (canLocate) {
				Intent intent = new Intent();
				Bundle extras = new Bundle();
				extras.putString("parent", "View_listing_detail");
				intent.setClass(activity, View_new_message.class);
				intent.putExtras(extras);
				activity.startActivity(intent);
			} else {
				Toast.makeText(activity.getApplicationContext(),
						"抱歉，无法获取到您的地理位置信息，暂时无法应答。", Toast.LENGTH_LONG).show();
			}
		}
	}
}
