/*
 * Sends a reply on a background thread. The branch depends on owner.parent, and each branch calls
 * ApiClient.submitResult with ids and price from a different shared state. Results go to
 * owner.handler as 4011 for success and 400 for failure. Successful offer and provide replies are
 * also queued on AppState.pendingQueue, where OfferPollRunnable picks them up.
 */
package com.jalvonex.Sinbad;

import com.jalvonex.Sinbad.models.api.ApiClient;
import com.jalvonex.Sinbad.core.AppState;
import com.jalvonex.model.ItemResponse;

class SendMessageThread extends Thread {
	final View_new_message owner;

	SendMessageThread(View_new_message owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Posted first so the progress dialog is up before the network call blocks.
		owner.handler.sendEmptyMessage(403);
		boolean result = false;
		if (owner.parent.equals("View_listing_detail")) // RESPONDING TO A NORMAL
													// POST LISTING
		{
			// Argument order: item id, item owner, sender, recipient, text, price. For a listing
			// reply the owner is also the recipient.
			result = ApiClient
					.submitResult(AppState.currentItem.itemId,
							AppState.currentItem.userId, owner.user.userId,
							AppState.currentItem.userId, owner.messageText, AppState.currentItem.price);

			if (result == true)
				owner.handler
						.sendEmptyMessage(4011);
			else
				owner.handler.sendEmptyMessage(
						400);
		} else if (owner.parent.equals("View_offer_detail")) // RESPONDING TO AN
														// OFFER (SAVING MESSAGE)
		{
			// Strips the yuan sign, so "￥25" becomes "25" before it is sent.
			String price = AppState.profile.priceStr.replace("￥", "");

			result = ApiClient
					.submitResult(AppState.profile.itemID,
							AppState.profile.userId, owner.user.userId,
							AppState.cache.userId, owner.messageText, price);
			if (result == true) {
				// Only successful sends are queued, so the chat screen adds the message without
				// waiting for the server poll.
				AppState.pendingQueue.offer(new ItemResponse(owner.messageText, owner.sendTime
						.toString(), owner.user.uname));

				owner.handler
						.sendEmptyMessage(4011);
			} else
				owner.handler.sendEmptyMessage(
						400);
		} else if (owner.parent.equals("View_provide_detail")) // RESPONDING
															// TO AN
															// OFFER
															// (SAVING
															// MESSAGE)
		{
			// Same as the offer branch, but ids and price come from AppState.settings instead of
			// AppState.profile.
			String price = AppState.settings.priceStr.replace("￥", "");

			result = ApiClient.submitResult(AppState.settings.itemID,
					AppState.settings.userId, owner.user.userId, AppState.cache.userId, owner.messageText,
					price);

			if (result == true) {
				AppState.pendingQueue.offer(new ItemResponse(owner.messageText, owner.sendTime
						.toString(), owner.user.uname));

				owner.handler
						.sendEmptyMessage(4011);
			} else
				owner.handler.sendEmptyMessage(
						400);
		}
	}
}
