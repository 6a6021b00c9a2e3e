package com.jalvonex.Sinbad;

import android.view.View;

class OfferListRefreshListener implements View.OnClickListener {
	final Part_activity activity;
	
    OfferListRefreshListener(Part_activity link) {
        this.activity = link;
    }

    @Override
    public void onClick(View view) {
    	// Selects the responses tab. The first page, with a null cursor, is fetched only when the list
    	// holds exactly one row.
    	Part_activity.currentTab = Part_activity.RESPONSES;
    	if ( this.activity.responsesList.getCount()==1 ) {
    		this.activity.openedFromNotification = false;
    		this.activity.responsesFooter.setVisibility(View.VISIBLE);
    		OfferPageThread thread = new OfferPageThread(this.activity, null);
            thread.start();
    	}
    	this.activity.updateResponsesTab(false);
    }

    
}
