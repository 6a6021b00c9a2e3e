/*
 * Main-thread dispatcher for MyLocation: what 0 re-runs locate after a re-scan, what 1 shows the
 * stored address, and other values are ignored.
 */
package com.jalvonex.Sinbad;

import android.os.Handler;
import android.os.Message;

class MyLocationHandler extends Handler {
	final MyLocation location;

	MyLocationHandler(MyLocation location) {
		this.location = location;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 0: a rescan has had time to store its fix; 1: the address is resolved.
		case 0:
			location.locate();
			break;
		case 1:
			location.showLocation(location.location);
			break;
		}
		super.handleMessage(msg);
	}
}
