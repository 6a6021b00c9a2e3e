package com.jalvonex.Sinbad;

import android.view.View;

class OfferCloseListener implements View.OnClickListener {
	final View_offer_detail owner;

	OfferCloseListener(View_offer_detail owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Closes the offer detail screen with no further work.
		owner.finish();
	}
}
