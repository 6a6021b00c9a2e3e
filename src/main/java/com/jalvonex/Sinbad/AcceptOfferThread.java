package com.jalvonex.Sinbad;

import com.jalvonex.Sinbad.models.api.ApiClient;
import com.jalvonex.Sinbad.core.AppState;

class AcceptOfferThread extends Thread {
	final View_offer_detail owner;

	AcceptOfferThread(View_offer_detail owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (ApiClient.acceptResponse(AppState.profile.itemID,
				AppState.cache.userId)) {
			owner.handler
					.sendEmptyMessage(1110);
			// Marked accepted only after the server call succeeds.
			AppState.profile.status = "y";
		} else {
			// Refused, e.g. when the want already has an accepted offer.
			owner.handler.sendEmptyMessage(1111);
		}
	}
}
