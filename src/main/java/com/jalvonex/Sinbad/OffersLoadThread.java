/*
 * Fetches the offers for AppState.profile.itemID off the UI thread and stores them in
 * owner.offers. It then posts message 1 so OffersListHandler can redraw.
 */
package com.jalvonex.Sinbad;

import com.jalvonex.Sinbad.models.api.ApiClient;
import com.jalvonex.Sinbad.core.AppState;

class OffersLoadThread extends Thread {
	final View_offers_list owner;

	OffersLoadThread(View_offers_list owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// The field is assigned on this thread before the message is sent, so the handler sees the
		// new list.
		owner.offers = ApiClient
				.getPublishDetail(AppState.profile.itemID);
		owner.handler
				.sendEmptyMessage(1);

	}
}
