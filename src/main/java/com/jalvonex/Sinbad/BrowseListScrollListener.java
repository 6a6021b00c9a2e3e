/*
 * Watches scrolling on the browse list and, at the bottom, asks the activity to load the next page
 * for the current sort. The next cursor is read from pendingCache under "<sort>-nextpage". Each
 * requested cursor is then marked under "<sort>-<cursor>", so repeated scroll events at the end
 * never load it twice.
 */
package com.jalvonex.Sinbad;

import android.widget.AbsListView;

import com.jalvonex.common.util.SystemUtil;

/**
 * Loads the next page when the list is scrolled to its end. Each page cursor is requested at most
 * once.
 */
class BrowseListScrollListener implements AbsListView.OnScrollListener {
  final Part_browse_without_gmaps activity;

  BrowseListScrollListener(Part_browse_without_gmaps activity) {
    super();
    this.activity = activity;
  }

  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    // A total of one row or fewer counts as empty and never loads more.
    if (totalItemCount <= 1) {
      SystemUtil.logError("DEVLOG", "listview empty");
      return;
    }
    int lastIndex = firstVisibleItem + visibleItemCount;

    // The end is reached when the first visible row plus the visible count reaches the total. For
    // example, 15 + 5 reaches 20 of 20.
    if (lastIndex >= totalItemCount) {
      if (activity.sortBy == null) {
        // The default is written back to the activity, so later scrolls and loads also use
        // "distance".
        activity.sortBy = "distance";
      }
      SystemUtil.logError("DEVLOG", "listview call to load more ....");
      SystemUtil.logError("DEVLOG", "showingType=" + activity.sortBy);
      String pageID = (String) activity.pendingCache.get(activity.sortBy + "-" + "nextpage");
      // A null or empty cursor means there is no further page.
      if (pageID == null || "".equals(pageID)) {
        SystemUtil.logError("DEVLOG", activity.sortBy + "-(" + pageID + ")" + " ~page null ,notify no data !  ");
      } else if (!activity.pendingCache.containsKey(activity.sortBy + "-" + pageID)) {
        activity.loading = true;
        activity.loadData(activity.sortBy, pageID);
        // For sort "distance" and cursor "p2", the marker key is "distance-p2"; its value is null,
        // so it is tested with containsKey rather than get.
        activity.pendingCache.put(activity.sortBy + "-" + pageID, null); // cache Task
      } else {
        SystemUtil.logError("DEVLOG", activity.sortBy + "-" + pageID + " ~page has loaded ,canceled task!  ");
      }
    }
  }

  public void onScrollStateChanged(AbsListView view, int scrollState) {
  }
}
