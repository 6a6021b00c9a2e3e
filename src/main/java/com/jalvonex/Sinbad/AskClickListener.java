/*
 * Handles the ask button on a listing detail screen. A signed-out user is sent to Login for a
 * result. A signed-in user whose location is known gets the new-message screen, which is tagged as
 * coming from "View_listing_detail".
 */
package com.jalvonex.Sinbad;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.jalvonex.Sinbad.core.AppState;
import com.jalvonex.Sinbad.core.SessionStore;
import com.jalvonex.location.LocationService;

/**
 * Tapping the ask button either starts sign-in or opens a reply to owner.browseItem.
 */
class AskClickListener implements View.OnClickListener {
	final View_listing_detail_without_gmaps owner;

	AskClickListener(View_listing_detail_without_gmaps owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (!SessionStore.isLoggedIn()) {
			Toast
					.makeText(owner, "你需要注册登录才能进行此操作", Toast.LENGTH_SHORT)
					.show();
			Intent it = new Intent(owner, Login.class);
			// 26214 is the request code, so the result comes back to owner's onActivityResult
			// under that code.
			owner.startActivityForResult(it, 26214);
		} else {
			// Set before any location check, because SendClickListener and SendMessageThread read
			// AppState.currentItem when the parent is "View_listing_detail".
			AppState.currentItem = owner.browseItem;
			if (LocationService.hasLocation()) {
				Bundle b = new Bundle();
				Intent intent = new Intent();
				// The "parent" extra picks the branch that SendMessageThread and SendClickListener
				// take.
				b.putString("parent", "View_listing_detail");
				intent.setClass(owner, View_new_message.class);
				intent.putExtras(b);
				owner.startActivity(intent);
			} else {
				Toast.makeText(owner.getApplicationContext(),
						"抱歉，无法获取到您的地理位置信息，暂时无法应答。", Toast.LENGTH_LONG).show();
			}
		}
	}
}
