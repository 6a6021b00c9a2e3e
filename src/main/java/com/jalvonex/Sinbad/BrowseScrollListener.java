/*
 * Loads the next page of the browse list when the user scrolls to its end, keyed by the current
 * sort order. Page state lives in the activity's pageCache: a "<sortKey>-nextpage" entry holds the
 * next page token, and a "<sortKey>-<page>" key marks a page as already requested so it is fetched
 * once.
 */
package com.jalvonex.Sinbad;

import android.widget.AbsListView;

import com.jalvonex.common.util.SystemUtil;

class BrowseScrollListener implements android.widget.AbsListView.OnScrollListener {
	
	final Part_browse_with_gmaps browseActivity;
	
	BrowseScrollListener(Part_browse_with_gmaps link) {
      this.browseActivity = link;
  }

	
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    	// Lists with zero or one row never trigger a load.
    	if (totalItemCount<=1) {
    		SystemUtil.logError("ALAN", "listview empty");
    		return;
    	}
        // True once the last row is on screen, e.g. first 10, visible 5, total 15 gives 15 >= 15.
        if (firstVisibleItem + visibleItemCount >= totalItemCount ) {
        	if ( this.browseActivity.sortKey == null )
        		this.browseActivity.sortKey = "distance";
        	SystemUtil.logError("ALAN", "listview call to load more ....");
        	SystemUtil.logError("ALAN", "showingType="+this.browseActivity.sortKey);
        	String nextPage = (String) this.browseActivity.pageCache.get(this.browseActivity.sortKey+"-nextpage");
        	// A null or empty token means no further page for this sort order, so only a log line
        	// is written.
        	if ( nextPage != null && !"".equals(nextPage) ) {
        		String taskFlag = this.browseActivity.sortKey+"-"+nextPage;
            	if ( !this.browseActivity.pageCache.containsKey(taskFlag) ) {
            		this.browseActivity.isLoading = true;
                	this.browseActivity.loadSortedPage(this.browseActivity.sortKey, nextPage);
                	// The marker is stored after loadSortedPage is called; a later scroll with the
                	// same sort key and page, e.g. "distance-2", finds it and skips the request.
                	this.browseActivity.pageCache.put(taskFlag, null);
            	} else {
            		SystemUtil.logError("ALAN", new StringBuilder(String.valueOf(taskFlag)).append(" ~page has loaded ,canceled task!  ").toString());
            	}
        	} else{
        		SystemUtil.logError("ALAN", new StringBuilder(String.valueOf(this.browseActivity.sortKey)).append("-(").append(nextPage).append(") ~page null ,notify no data !  ").toString());
        	}
        	
        }
        
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {}

	
}
