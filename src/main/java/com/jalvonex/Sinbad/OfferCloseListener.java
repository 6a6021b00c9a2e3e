package com.jalvonex.Sinbad;

import android.view.View;

class OfferCloseListener implements View.OnClickListener {
	final ChatDetailActivity owner;

	OfferCloseListener(ChatDetailActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Closes the chat screen with no further work.
		owner.finish();
	}
}
