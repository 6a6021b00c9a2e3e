/*
 * Runs the offer detail screen's updates on its handler thread. AcceptOfferThread posts 1110 or
 * 1111 for the accept result, 33315 means the messages have loaded and 33316 means new messages
 * were added to the list.
 */
package com.jalvonex.Sinbad;

import android.os.Handler;
import android.os.Message;

import com.jalvonex.common.util.SystemUtil;

class OfferHandler extends Handler {

	final View_offer_detail owner;

	OfferHandler(View_offer_detail handler) {
		owner = handler;
	}

	@Override
	public void handleMessage(Message m) {
		switch (m.what) {
		// offer accepted
		case 1110:
			SystemUtil.showToast(owner.getApplicationContext(),
					"成功接受.");
			break;
		// accepting refused
		case 1111:
			SystemUtil.showToast(owner.getApplicationContext(),
					"接受失败.");
			break;
		// messages loaded
		case 33315:
			// The bottom layout is updated before the list refresh, and initLatestOffer gets the
			// same messages list the adapter shows.
			owner.updateBottomLayout();
			owner.adapter.notifyDataSetChanged();
			owner.initLatestOffer(owner.messages);
			break;
		// new messages arrived
		case 33316:
			owner.adapter.notifyDataSetChanged();
			break;
		}

		// Codes with no case fall through to here with no other effect.
		super.handleMessage(m);
	}

}
