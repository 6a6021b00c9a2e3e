/*
 * Asks ApiClient.checkVersion about the current version and device id in a worker thread and posts
 * the reply, which may be null, to MySetting's handler as 13188.
 */
package com.jalvonex.Sinbad;

import com.jalvonex.Sinbad.models.api.ApiClient;
import com.jalvonex.Sinbad.models.bean.VersionCheckResponse;

class VersionCheckThread extends Thread {
	final MySetting setting;
	
	VersionCheckThread(MySetting link) {
        this.setting = link;
    }

    @Override
    public void run() {
    	VersionCheckResponse response = ApiClient.checkVersion(setting.currentVersion, setting.deviceId);
    	setting.handler.obtainMessage(13188, response).sendToTarget();
                
    }
}
