/*
 * Closes the listing detail screen when clicked.
 */
package com.jalvonex.Sinbad;

import android.view.View;

class ListingCloseListener implements View.OnClickListener {
	final View_listing_detail_without_gmaps owner;

	ListingCloseListener(View_listing_detail_without_gmaps owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}
}
