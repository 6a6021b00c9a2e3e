/*
 * Item click listener that passes the tapped row's id, which the adapter's getItemId supplies,
 * rather than its position to onResponseItemClick.
 */
package com.jalvonex.Sinbad;

import android.view.View;
import android.widget.AdapterView;

class PartItemSelectListener implements AdapterView.OnItemClickListener {
	final Part_activity activity;
	
	PartItemSelectListener(Part_activity link) {
        this.activity = link;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int position, long l) {
    	this.activity.onResponseItemClick(l);
    }
}
