/*
 * Row click on the period list: stores the row index in selectedIndex, in TIME_HOURS order, and
 * shows that row's text in infoView.
 */
package com.jalvonex.Sinbad;

import android.view.View;
import android.widget.AdapterView;

class PostTimeSelectListener implements AdapterView.OnItemClickListener {
	final View_post_listing owner;

	PostTimeSelectListener(View_post_listing owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		owner.selectedIndex = position;
		owner.infoView.setText(String.valueOf(parent.getItemAtPosition(position)));
	}
}
