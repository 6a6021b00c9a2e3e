/*
 * Handler that aborts the service's XPS request on any message it receives, whatever the message
 * holds.
 */
package com.jalvonex.location;

import android.os.Handler;
import android.os.Message;

class LocationHandler extends Handler {

	final LocationService service;
	
	LocationHandler(LocationService service){
		this.service = service;
	}
	
	@Override
	public void handleMessage(Message msg) {
		service.xpsClient.abort();
	}

}
