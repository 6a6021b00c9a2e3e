/*
 * Runs WarnService's work on the handler's thread: message 0 rereads the interval, 1 runs a check
 * and 2 posts notifications for a count; any other code is ignored.
 */
package com.jalvonex.Sinbad;

import android.os.Handler;
import android.os.Message;

import com.jalvonex.Sinbad.models.bean.UnreadCountResponse;

class WarnHandler extends Handler {
	final WarnService service;

	WarnHandler(WarnService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: // 设置里改了提醒间隔
			service.readPeriod();
			break;
		case 1: // 到了检查的时间
			service.check();
			break;
		case 2: // UnreadCheckThread查到的未读数
			service.notifyReplies((UnreadCountResponse) msg.obj);
			break;
		}
	}
}
