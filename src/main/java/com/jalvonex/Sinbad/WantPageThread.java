package com.jalvonex.Sinbad;

import java.util.ArrayList;

class WantPageThread extends Thread {
	final Part_activity activity;
	private String pageUrl;
	
	public WantPageThread(Part_activity link, String url) {
    	this.activity = link;
    	this.pageUrl = url;
    }

    @Override
    public void run() {
       // Runs on a worker thread. A non-empty page goes to the handler as 404, and an empty one as
       // 0x190; arg1 is 1 for a next page, which the handler appends.
       ArrayList items = this.activity.loadOffersPage(this.pageUrl);
       if(items.size() != 0) {
    	   activity.uiHandler.obtainMessage(404, pageUrl == null ? 0 : 1, 0, items).sendToTarget();
       } else {
          activity.uiHandler.sendEmptyMessage(0x190);
       }
        
    }

}
