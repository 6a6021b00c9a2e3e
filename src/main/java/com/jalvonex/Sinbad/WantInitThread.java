/*
 * Builds the first offers list in a worker thread and posts it to uiHandler as 404 with arg1 0, so
 * rows are replaced; an empty list sends 0x190.
 */
package com.jalvonex.Sinbad;

import java.util.ArrayList;

class WantInitThread extends Thread {
	final Part_activity activity;
	
	WantInitThread(Part_activity link) {
        this.activity = link;
    }

    @Override
    public void run() {
       ArrayList items = this.activity.buildOffers();
       if(items.size() != 0) {
    	   activity.uiHandler.obtainMessage(404, items).sendToTarget();
       } else {
          activity.uiHandler.sendEmptyMessage(0x190);
       }
        
    }

}
