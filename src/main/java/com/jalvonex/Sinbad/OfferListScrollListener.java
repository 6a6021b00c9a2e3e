package com.jalvonex.Sinbad;

import android.text.TextUtils;
import android.widget.AbsListView;

import com.jalvonex.common.util.SystemUtil;

/**
 * Starts loading the next responses page once the list is scrolled to its last row.
 */
class OfferListScrollListener implements AbsListView.OnScrollListener {
	final Part_activity activity;
	
	OfferListScrollListener(Part_activity link) {
        this.activity = link;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    	if (totalItemCount==0) {
    		SystemUtil.logError("ALAN", " offerlistview empty");
    		return;
    	}
        // The cursor is cleared before the thread starts, so more scroll events cannot start a
        // second load; "" from the server means there is no next page. The thread is given a
        // cursor, so the handler appends its page.
        if ( (firstVisibleItem + visibleItemCount >= totalItemCount) && !TextUtils.isEmpty(this.activity.nextResponsesCursor) ) {
        	SystemUtil.logError("ALAN", " offerlistview touch buttom,call load more---"+this.activity.nextResponsesCursor);
        	String preUrl = this.activity.nextResponsesCursor;
        	this.activity.unusedFlagTwo = true;
        	this.activity.nextResponsesCursor = null;
        	OfferPageThread thread = new OfferPageThread(this.activity, preUrl);
            thread.start();
        }
    	
    	
    }  

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {}

	
}
