package com.jalvonex.Sinbad;

import android.text.TextUtils;
import android.widget.AbsListView;

import com.jalvonex.common.util.SystemUtil;

/**
 * Starts loading the next offers page once the list is scrolled to its last row.
 */
class WantListScrollListener implements AbsListView.OnScrollListener {
	final Part_activity activity;
	
	WantListScrollListener(Part_activity link) {
        this.activity = link;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    	if (totalItemCount == 0 ) {
    		SystemUtil.logError("ALAN", " wantlistview empty");
    		return;
    	}
        // The cursor is cleared before the thread starts, so more scroll events cannot start a
        // second load; "" from the server means there is no next page. The thread is given a
        // cursor, so the handler appends its page.
        if ( (firstVisibleItem + visibleItemCount >= totalItemCount) && !TextUtils.isEmpty(this.activity.nextOffersCursor) ) {
        	SystemUtil.logError("ALAN", " wantlistview touch buttom,call load more---"+this.activity.nextOffersCursor);
        	String preUrl = this.activity.nextOffersCursor;
        	this.activity.unusedFlag = true;
        	this.activity.nextOffersCursor = null;
        	WantPageThread thread = new WantPageThread(this.activity, preUrl);
            thread.start();
        }
    	
    	
    }  

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {}

	
}
