package com.jalvonex.Sinbad;

import android.view.View;

class PartListRefreshListener implements View.OnClickListener {
	final Part_activity activity;
	
    PartListRefreshListener(Part_activity link) {
        this.activity = link;
    }

    @Override
    public void onClick(View view) {
    	// Selects the offers tab. The first page, with a null cursor, is fetched only when the list
    	// holds exactly one row.
    	Part_activity.currentTab = Part_activity.OFFERS;
    	if ( this.activity.offersList.getCount()==1 ) {
    		this.activity.openedFromNotification = false;
    		this.activity.footerView.setVisibility(View.VISIBLE);
    		WantPageThread thread = new WantPageThread(this.activity, null);
            thread.start();
    	}
    	this.activity.updateOffersTab(false);
    }

    
}
