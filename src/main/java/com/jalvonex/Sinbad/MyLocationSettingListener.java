/*
 * Settings button on MyLocation: it opens the Settings activity on top, and MyLocation is still
 * there on return.
 */
package com.jalvonex.Sinbad;

import android.content.Intent;
import android.view.View;

class MyLocationSettingListener implements View.OnClickListener {
	final MyLocation location;

	MyLocationSettingListener(MyLocation location) {
		this.location = location;
	}

	@Override
	public void onClick(View view) {
		location.startActivity(new Intent(location, Settings.class));
	}
}
