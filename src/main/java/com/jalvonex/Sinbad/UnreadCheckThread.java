/*
 * A single background unread-count request for WarnService; each check needs a new thread.
 */
package com.jalvonex.Sinbad;

import com.jalvonex.Sinbad.models.api.ApiClient;

class UnreadCheckThread extends Thread {
	final WarnService service;
	private final int userId;

	UnreadCheckThread(WarnService service, int userId) {
		this.service = service;
		this.userId = userId;
	}

	@Override
	public void run() {
		// 结果(可能为null)交给WarnHandler，作为2
		service.handler.obtainMessage(2, ApiClient.getUnreadCount(userId)).sendToTarget();
	}
}
