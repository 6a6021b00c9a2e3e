/*
 * Click handler that closes the map-based listing detail screen by finishing its activity.
 */
package com.jalvonex.Sinbad;

import android.view.View;

class DetailCloseListener implements View.OnClickListener {
  final View_listing_detail_with_gmaps activity;

  DetailCloseListener(View_listing_detail_with_gmaps activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View arg0) {
    activity.finish();
  }
}
