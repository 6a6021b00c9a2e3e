package com.jalvonex.Sinbad;

import com.jalvonex.Sinbad.models.bean.ResponseItem;
import com.jalvonex.Sinbad.core.AppState;

class OfferPollRunnable implements Runnable {
	final ChatDetailActivity owner;

	OfferPollRunnable(ChatDetailActivity owner) {
		this.owner = owner;
	}

	@Override
	public synchronized void run() {
		ResponseItem _pending = (ResponseItem) AppState.pendingQueue.poll();
		if (_pending != null) {

			// addFirst puts the newest message at the top of the list.
			owner.messages.addFirst(_pending);
			owner.handler
					.sendEmptyMessage(33316);
		}
		if (owner.active) {
			// Reschedules itself every 3 seconds while owner.active is true; clearing it ends the
			// loop.
			owner.handler.postDelayed(owner.pollTask, 3000L);
		}
	}
}
