/*
 * Click handler that closes the ShowMap screen by finishing it.
 */
package com.jalvonex.Sinbad;

import android.view.View;

class MapCloseListener implements View.OnClickListener {
  final ShowMap map;

  MapCloseListener(ShowMap map) {
    this.map = map;
  }

  @Override
  public void onClick(View arg0) {
    map.finish();
  }
}
