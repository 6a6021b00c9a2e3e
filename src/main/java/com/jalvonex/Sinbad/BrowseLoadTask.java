/*
 * Fetches one page of browse results in the background for the list-only browse screen and folds
 * it into that screen's caches and list. The params give the sort type and an optional page
 * cursor. requestBrowse keeps both in fields so that showResponse, called from onPostExecute on
 * the UI thread, builds the same cache keys. For the active sort, the next cursor goes into
 * pendingCache under the type plus "-nextpage". The items go into resultCache, appended during a
 * load-more or replacing the old list.
 */
package com.jalvonex.Sinbad;

import android.os.AsyncTask;
import android.view.View;

import com.jalvonex.Sinbad.models.api.ApiClient;
import com.jalvonex.Sinbad.models.bean.BrowseItem;
import com.jalvonex.Sinbad.models.bean.BrowseResponse;
import com.jalvonex.common.util.SystemUtil;

import java.util.List;

class BrowseLoadTask extends AsyncTask {
  final Part_browse_without_gmaps activity;
  private String page;

  private String type;

  BrowseLoadTask(Part_browse_without_gmaps activity) {
    super();
    this.activity = activity;
  }

  /**
   * A type that matches none of the four returns null without a network call.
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

  /**
   * With no params this loads page "0" sorted by distance. One param is a type on page "0", and
   * three or more fall back to the defaults.
   */
  protected BrowseResponse requestBrowse(String... params) {
    this.type = "distance";
    this.page = "0";
    if (params.length == 1) {
      this.type = params[0];
      this.page = "0";
    } else if (params.length == 2) { // sort;page
      this.type = params[0];
      this.page = params[1];
    }
    BrowseResponse response = this.fetchResponse(this.type, this.page);
    return response;
  }

  protected void showResponse(BrowseResponse response) {
    int n = 0;
    if (response != null) {
      // A reply for a sort the user has left does not touch the list. The else branch below
      // handles it.
      if (this.type == activity.sortBy) {
        activity.pendingCache.put(this.type + "-" + "nextpage", response.cursor);
        SystemUtil.logDebugDefault("save nextpageID!! key=" + this.type
                + "-" + "nextpage" + " value=" + response.cursor);
        // loading marks a load-more and is cleared once the appended page arrives.
        if (activity.loading) {
          // loadingMore
          activity.loading = false;
          List<BrowseItem> itemList = (List<BrowseItem>) activity.resultCache.get(this.type);
          if (itemList == null) {
            itemList = response.items;
          } else {
            if (response.items != null) {
              // n holds the old size, so setSelection(n) brings the first new row into view. For
              // example, 15 old rows give position 15. It stays 0 when nothing was appended.
              n = itemList.size();
              itemList.addAll(response.items);
            }
          }
          activity.resultCache.put(this.type, itemList);
          activity.adapter.setItems(itemList);
          activity.lastItems = itemList;
          activity.listView.setSelection(n);
          SystemUtil.logDebugDefault("loadingMore? true refresh list with data " + itemList.size());

        } else {
          // A fresh page replaces the cached list for this type and scrolls to the top below the
          // header.
          List<BrowseItem> itemList = response.items;
          activity.resultCache.put(this.type, itemList);
          activity.adapter.setItems(itemList);
          activity.lastItems = itemList;
          activity.listView.setSelectionAfterHeaderView();
          SystemUtil.logDebugDefault("loadingMore? false refresh list with data "
                  + (activity.items == null ? 0 : activity.items.size()));
        }
        // The footer is hidden only here, after a reply for the current sort.
        activity.footerView.setVisibility(View.GONE);
        SystemUtil.logDebugDefault("!!!!done loading..." + this.type + "(" + this.page + ")" + "\t nextPageID= "
                + activity.pendingCache.get(this.type + "-" + "nextpage"));
      } else {
        // The scroll listener marked this page as asked for; a dropped reply can be asked again.
        activity.pendingCache.remove(this.type + "-" + this.page);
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
    this.showResponse((BrowseResponse) result);
  }

  @Override
  protected void onPreExecute() {
    // Shows the footer before the background request starts.
    activity.footerView.setVisibility(View.VISIBLE);
    super.onPreExecute();
  }
}
