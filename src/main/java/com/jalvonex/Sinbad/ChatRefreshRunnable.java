/*
 * Polls the server for new chat replies between the signed-in user's cached id, owner.user and
 * owner.itemId, and pushes them onto the front of owner.messages. While owner.active is true it
 * reschedules itself on owner.handler every Config.timeoutSeconds seconds.
 */
package com.jalvonex.Sinbad;

import com.jalvonex.Sinbad.models.api.ApiClient;
import com.jalvonex.Sinbad.models.bean.ResponseItem;
import com.jalvonex.Sinbad.core.AppState;
import com.jalvonex.common.util.SystemUtil;
import com.jalvonex.config.Config;

import java.util.LinkedList;

class ChatRefreshRunnable implements Runnable {
	final ChatDetailActivity owner;

	ChatRefreshRunnable(ChatDetailActivity owner) {
		this.owner = owner;
	}

	@Override
	public synchronized void run() {
		// Network call. It runs on whatever thread invokes this runnable.
		LinkedList newItems = ApiClient
				.getNewResponses(AppState.cache.userId,
						owner.user.userId, owner.itemId);

		// A null result skips both the merge and the refresh message, but the reschedule below
		// still runs.
		if (newItems != null) {
			int size = newItems.size();
			SystemUtil.logInfo("CHAT", "<<<[offer-detail] got " + size+" msg");
			// Each pass moves the current head to the front of messages, so the order flips:
			// received [a, b, c] ends up as c, b, a at the top.
			for (int i = 0; i < size; i++) {
				SystemUtil.logInfo("CHAT", "<<<[offer-detail] " + ((ResponseItem) newItems.getFirst()).content);
				owner.messages.addFirst((ResponseItem) newItems.getFirst());
				newItems.removeFirst();
			}
			
			// Sent even when the list is empty, so the adapter is refreshed after every non-null
			// poll.
			owner.handler.sendEmptyMessage(33316);
		}
		// Clearing owner.active stops the loop after the current run.
		if (owner.active) {
			owner.handler.postDelayed(owner.refreshTask,
					Config.timeoutSeconds * 1000);
		}
	}
}
