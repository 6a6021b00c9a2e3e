package com.jalvonex.Sinbad;

class OfferLoadThread extends Thread {
	final ChatDetailActivity owner;

	OfferLoadThread(ChatDetailActivity owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.loadDetail();
		// Sent only after loadDetail returns, so the handler sees loaded data.
		owner.handler
				.sendEmptyMessage(33315);
	}
}
