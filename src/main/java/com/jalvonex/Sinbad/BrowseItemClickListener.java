/*
 * Opens the listing detail for a tapped row of the Part_browse_with_gmaps list, passing the row
 * position.
 */
package com.jalvonex.Sinbad;

import android.view.View;
import android.widget.AdapterView;

class BrowseItemClickListener implements AdapterView.OnItemClickListener {
	final Part_browse_with_gmaps browseActivity;

	BrowseItemClickListener(Part_browse_with_gmaps link) {
        this.browseActivity = link;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
    	// Taps are ignored while the list holds exactly one row, so openListingDetail runs only
    	// for other list sizes.
    	if ( this.browseActivity.listView.getCount() != 1 ) {
    		try {
    		    this.browseActivity.openListingDetail(position);
    		} catch (Exception e) {
    			
    		}
    	}
    }
}
