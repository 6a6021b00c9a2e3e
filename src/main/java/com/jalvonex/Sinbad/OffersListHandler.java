/*
 * Finishes loading the offers list on its handler thread once OffersLoadThread posts message 1. It
 * updates the count, redraws the list and closes the progress dialog.
 */
package com.jalvonex.Sinbad;

import android.os.Handler;
import android.os.Message;

class OffersListHandler extends Handler {

	final View_offers_list owner;

	OffersListHandler(View_offers_list owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// offers list loaded
		case 1:
			// The count is updated before the redraw, and the dialog is cancelled last.
			owner.updateCount();
			owner.adapter.notifyDataSetChanged();
			owner.progressDialog.cancel();
			break;
		}

		super.handleMessage(msg);
	}
}
