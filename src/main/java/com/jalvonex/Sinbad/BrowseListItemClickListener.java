/*
 * Handles a tap on a browse row: it hands the shown list and the tapped index to the listing
 * detail screen and records the tapped item in AppState.
 */
package com.jalvonex.Sinbad;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.jalvonex.Sinbad.core.AppState;
import com.jalvonex.Sinbad.models.bean.BrowseItem;
import com.jalvonex.common.util.ActivityNavigator;
import com.jalvonex.common.util.SystemUtil;

class BrowseListItemClickListener implements AdapterView.OnItemClickListener {
  final Part_browse_without_gmaps activity;

  BrowseListItemClickListener(Part_browse_without_gmaps activity) {
    this.activity = activity;
  }

  public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
    // A list with a single row is treated as empty, so the tap is ignored.
    if (activity.listView.getCount() == 1) {
      return;
    }
    // The detail screen gets the list the rows show (the found ones after a search) through the
    // app cache and the tapped index as "position".
    activity.app.putValue("browse-list", activity.lastItems);
    SystemUtil.logDebugDefault("to browse detail pos=" + position + " total=" + activity.lastItems.size());
    Bundle bundle = new Bundle();
    bundle.putInt("position", position);
    // The position indexes lastItems, so that list must match the rows the adapter shows.
    BrowseItem item1 = (BrowseItem) activity.lastItems.get(position);
    // AppState.currentItem is static, so the tapped item stays set after this screen is gone.
    AppState.currentItem = item1;
    // Navigation comes last, after the cache entry and currentItem are set, so both are in place
    // when the detail screen starts.
    ActivityNavigator.launchWithExtras(activity, View_listing_detail_without_gmaps.class, bundle, false);
  }
}
