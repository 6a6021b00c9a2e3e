/*
 * Main-thread handler for View_provide_detail: 33315 (messages loaded) refreshes the accepted
 * state and the list, 33316 (new messages) refreshes only the list, and other codes are ignored.
 */
package com.jalvonex.Sinbad;

import android.os.Handler;
import android.os.Message;

class ProvideHandler extends Handler {

	final View_provide_detail owner;

	ProvideHandler(View_provide_detail owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message m) {
		switch (m.what) {
		// messages loaded
		case 33315:
			owner.showAccepted();
			owner.adapter.notifyDataSetChanged();
			break;
		// new messages arrived
		case 33316:
			owner.adapter.notifyDataSetChanged();
			break;
		}

		super.handleMessage(m);
	}

}
