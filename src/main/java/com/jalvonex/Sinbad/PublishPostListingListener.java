/*
 * Click handler on the publish success screen that opens View_post_listing through
 * ActivityNavigator.launch.
 */
package com.jalvonex.Sinbad;

import android.view.View;

import com.jalvonex.common.util.ActivityNavigator;

class PublishPostListingListener implements View.OnClickListener {
  final PublishSucess_Activity activity;

  PublishPostListingListener(PublishSucess_Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    ActivityNavigator.launch(this.activity, View_post_listing.class);
  }
}
