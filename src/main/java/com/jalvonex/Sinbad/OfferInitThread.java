/*
 * Builds the first responses list in a worker thread and posts it to uiHandler as 406 with arg1
 * left at 0, so the handler replaces existing rows; an empty result sends 0x190.
 */
package com.jalvonex.Sinbad;

import java.util.ArrayList;

class OfferInitThread extends Thread {
	final Part_activity activity;
	
	OfferInitThread(Part_activity link) {
        this.activity = link;
    }

    @Override
    public void run() {
       ArrayList items = this.activity.buildResponses();
       if(items.size() != 0) {
    	   activity.uiHandler.obtainMessage(406, items).sendToTarget();
       } else {
          activity.uiHandler.sendEmptyMessage(0x190);
       }
                
    }

}
