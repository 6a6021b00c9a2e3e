/*
 * Opens ShowMap for the listing on the detail screen, passing the activity's position field as the
 * "position" extra.
 */
package com.jalvonex.Sinbad;

import android.content.Intent;
import android.view.View;

class DetailShowMapListener implements View.OnClickListener {
  final View_listing_detail_with_gmaps activity;

  DetailShowMapListener(View_listing_detail_with_gmaps activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(activity, ShowMap.class);
    intent.putExtra("position", activity.position);
    activity.startActivity(intent);
  }
}
