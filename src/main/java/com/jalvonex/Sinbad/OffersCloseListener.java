/*
 * Closes the offers list screen when clicked.
 */
package com.jalvonex.Sinbad;

import android.view.View;

class OffersCloseListener implements View.OnClickListener {
	final View_offers_list owner;

	OffersCloseListener(View_offers_list owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}
}
