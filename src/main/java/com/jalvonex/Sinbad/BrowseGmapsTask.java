/*
 * Loads one page of browse results off the UI thread for the map-based browse screen, then merges
 * it into that screen's state. The params are a sort type and an optional page cursor.
 * doInBackground hands them to requestBrowse, which keeps them in fields and picks the ApiClient
 * call. onPostExecute passes the reply to showResponse on the UI thread, which stores the next
 * cursor in pageCache, appends to or replaces the list cached per type in sortedResults, and
 * refreshes the adapter. onPreExecute shows the footer, and a reply for the current sort hides it
 * again.
 */
package com.jalvonex.Sinbad;

import android.os.AsyncTask;
import android.view.View;

import com.jalvonex.Sinbad.models.api.ApiClient;
import com.jalvonex.Sinbad.models.bean.BrowseItem;
import com.jalvonex.Sinbad.models.bean.BrowseResponse;
import com.jalvonex.common.util.SystemUtil;

import java.util.List;

class BrowseGmapsTask extends AsyncTask {
  final Part_browse_with_gmaps activity;
  private String page;

  private String type;

  BrowseGmapsTask(Part_browse_with_gmaps activity) {
    super();
    this.activity = activity;
  }

  /**
   * Maps the sort type to its endpoint. Any other type returns null without a request, and
   * showResponse then does nothing.
   */
  private BrowseResponse fetchResponse(String type, String page) {
    if ("distance" == type) {
      return ApiClient.browseByDistance(page);
    } else if ("stoptime" == type) {
      return ApiClient.browseByStopTime(page);
    } else if ("price" == type) {
      return ApiClient.browseByPrice(page);
    } else if ("finish" == type) {
      return ApiClient.browseLatest(page);
    }
    return null;
  }

  protected BrowseResponse requestBrowse(String... params) {
    // With no params this loads page "0" sorted by distance. One param sets the type and keeps
    // page "0", two set the type and the page cursor, and three or more fall back to the defaults.
    this.type = "distance";
    this.page = "0";
    if (params.length == 1) {
      this.type = params[0];
      this.page = "0";
    } else if (params.length == 2) {
      this.type = params[0];
      this.page = params[1];
    }
    // Type and page stay in fields because showResponse, which runs later on the UI thread, builds
    // its cache keys from them.
    BrowseResponse response = this.fetchResponse(this.type, this.page);
    return response;
  }

  protected void showResponse(BrowseResponse response) {
    int previousListSize = 0;
    if (response != null) {
      // Only a reply for the sort the screen shows now changes the list. A reply for another sort
      // goes to the else branch below.
      if (this.type == activity.sortKey) {
        // The cursor is stored under the type plus "-nextpage", for example "price-nextpage".
        activity.pageCache.put(this.type + "-" + "nextpage", response.cursor);
        SystemUtil.logDebugDefault("save nextpageID!! key=" + this.type
                + "-" + "nextpage" + " value=" + response.cursor);
        // isLoading marks a load-more. The new page is appended to the cached list instead of
        // replacing it, and the flag is cleared here.
        if (activity.isLoading) {
          //loadingMore
          activity.isLoading = false;
          List<BrowseItem> itemList = (List<BrowseItem>) activity.sortedResults.get(this.type);
          // With no cached list for this type, the reply's items become the list. If the reply has
          // no items, the cached list is kept unchanged.
          if (itemList == null) {
            itemList = response.items;
          } else {
            if (response.items != null) {
              // Keeps the old size so the list can jump to the first new row. With 20 cached items
              // and 10 new ones, the selection goes to position 20. It stays 0 when nothing was
              // appended.
              previousListSize = itemList.size();
              itemList.addAll(response.items);
            }
          }
          activity.sortedResults.put(this.type, itemList);
          activity.currentList = itemList;
          if (activity.reverseOrder == false)
            activity.adapter.setItemsWithDisabled(itemList, activity.reverseOrder);
          else
            activity.adapter.setItemsWithDisabled(itemList, activity.reverseOrder);
          activity.listView.setSelection(previousListSize);
          SystemUtil.logDebugDefault("loadingMore? true refresh list with data " + itemList.size());

        } else {
          // A fresh load replaces the cached list for this type and scrolls back to just below the
          // header.
          List<BrowseItem> itemList = response.items;
          activity.sortedResults.put(this.type, itemList);
          if (activity.reverseOrder == false)
            activity.adapter.setItemsWithDisabled(itemList, activity.reverseOrder);
          else
            activity.adapter.setItemsWithDisabled(itemList, activity.reverseOrder);

          activity.currentList = itemList;
          activity.listView.setSelectionAfterHeaderView();
          SystemUtil.logDebugDefault("loadingMore? false refresh list with data "
                  + (activity.filteredList == null ? 0 : activity.filteredList.size()));
        }
        // The footer is hidden only after a reply for the current sort.
        activity.footerView.setVisibility(View.GONE);
        SystemUtil.logDebugDefault("!!!!done loading..." + this.type + "(" + this.page + ")" + "\t nextPageID= "
                + activity.pageCache.get(this.type + "-" + "nextpage"));
      } else {
        // The scroll listener marked this page as asked for; a dropped reply can be asked again.
        activity.pageCache.remove(this.type + "-" + this.page);
      }
    }
  }

  @Override
  protected Object doInBackground(Object... params) {

    return requestBrowse((String[]) params);
  }

  @Override
  protected void onCancelled() {
    super.onCancelled();
  }

  @Override
  protected void onPostExecute(Object result) {
    // Runs on the UI thread, so showResponse may touch the activity's views. A null result changes
    // nothing.
    this.showResponse((BrowseResponse) result);
  }

  @Override
  protected void onPreExecute() {
    // Shows the footer while the request runs.
    activity.footerView.setVisibility(View.VISIBLE);
    super.onPreExecute();
  }
}
