/*
 * Re-scan button: shows progress text in the address view, starts a new LocationService scan, then
 * posts what 0 so that MyLocationHandler calls locate.
 */
package com.jalvonex.Sinbad;

import android.view.View;

import com.jalvonex.location.LocationService;

/**
 * Scans again; the new fix is read back once the scan has had time to store it.
 */
class MyLocationScanListener implements View.OnClickListener {
	final MyLocation location;

	MyLocationScanListener(MyLocation location) {
		this.location = location;
	}

	@Override
	public void onClick(View view) {
		location.showLocation("正在重新定位...");
		new LocationService().start(location);
		// 3000 ms is a fixed wait, not a completion signal; locate reads whatever coordinates the
		// properties hold at that moment.
		location.handler.sendEmptyMessageDelayed(0, 3000L);
	}
}
