/*
 * Click handler on the publish success screen that opens View_offers_list through
 * ActivityNavigator.launch.
 */
package com.jalvonex.Sinbad;

import android.view.View;

import com.jalvonex.common.util.ActivityNavigator;

class PublishOffersListListener implements View.OnClickListener {
  final PublishSucess_Activity activity;

  PublishOffersListListener(PublishSucess_Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    ActivityNavigator.launch(this.activity, View_offers_list.class);
  }
}
