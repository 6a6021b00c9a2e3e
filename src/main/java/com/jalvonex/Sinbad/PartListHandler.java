/*
 * Applies loaded pages to the offers and responses lists of Part_activity on the handler's thread.
 * Worker threads post 404 for offers and 406 for responses, with the rows in obj and arg1 choosing
 * replace or append, while 0x190 only calls updateEmptyState. Each page is added to its row list,
 * the list is re-sorted, bound to the adapter, and the tab is refreshed with true.
 */
package com.jalvonex.Sinbad;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;

class PartListHandler extends Handler {
	final Part_activity activity;
	
    PartListHandler(Part_activity link) {
    	this.activity = link;
    }

    @Override
    public void handleMessage(Message message) {
    	    try {
    	    	switch(message.what)
                {
                    // no items were loaded
                    case 0x190: {
                        this.activity.updateEmptyState();
                        break;
                    }
                    case 404: {
                       // Pages that arrive while the activity is not visible are dropped, not kept
                       // for later.
                       if (this.activity.visible) {
                            try {
                                ArrayList list = (ArrayList)message.obj;
                                // A next page (arg1 1, from the scroll listener) is appended. A
                                // first page replaces the existing rows.
                                if (message.arg1 == 0) {
                                	this.activity.offerRows.clear();
                                	
                                }
                                this.activity.offerRows.addAll(list);
                                // Sorting after addAll orders the whole list, so an appended page
                                // is merged among existing rows by offersComparator instead of
                                // staying at the end.
                                Collections.sort(this.activity.offerRows, this.activity.offersComparator);
                                this.activity.offersList.setOnScrollListener(this.activity.offersScrollListener);
                                // setItems receives the same offerRows list each time, so the
                                // adapter shows the merged, sorted rows.
                                this.activity.offersAdapter.setItems(this.activity.offerRows);
                                this.activity.updateOffersTab(true);
                            } catch(Exception e) {
                                Log.e("Exception:", e.toString());
                            }     
                        } break;
                    }
                    case 406: {
                        // The visibility check drops pages for a hidden screen here as well.
                        if (this.activity.visible) {
                            try {
                                ArrayList list = (ArrayList)message.obj;
                                // Same rules as case 404, applied to the responses list.
                                if (message.arg1 == 0) {
                                	this.activity.responseRows.clear();
                                	
                                }
                                this.activity.responseRows.addAll(list);
                                // responsesComparator sorts the merged list; messages from
                                // OfferInitThread carry arg1 0, so their rows replace the old
                                // ones.
                                Collections.sort(this.activity.responseRows, this.activity.responsesComparator);
                                this.activity.responsesList.setOnScrollListener(this.activity.responsesScrollListener);
                                this.activity.responsesAdapter.setItems(this.activity.responseRows);
                                this.activity.updateResponsesTab(true);
                            } catch(Exception e) {
                                Log.e("Exception:", e.toString());
                            } 
                        } break;
                    }
                    

                }

    		}
    	    catch(IllegalArgumentException ie) {
    	    	
    	    }
        
    }

    
}
