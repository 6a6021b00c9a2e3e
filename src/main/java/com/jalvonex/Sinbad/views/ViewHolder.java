/*
 * Caches the five text views of one browse row, plus the adapter that built it, so getView avoids
 * repeated lookups.
 */
package com.jalvonex.Sinbad.views;

import android.widget.TextView;

class ViewHolder{
	TextView titleView;
	TextView contentView;
	TextView priceView;
	TextView timeView;
	TextView distanceView;
	final BrowseItemAdapter adapter;

	ViewHolder(BrowseItemAdapter adapter) {
		this.adapter = adapter;
	}
}
