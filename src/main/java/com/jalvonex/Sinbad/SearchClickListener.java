/*
 * Filters the list-only browse screen by the search box text, passing null when the box is empty.
 * While a filter is active, suppressFooter is set and the scroll listener is detached. An empty
 * search restores the listener.
 */
package com.jalvonex.Sinbad;

import android.text.Editable;
import android.view.View;

class SearchClickListener implements View.OnClickListener {
  final Part_browse_without_gmaps activity;

  SearchClickListener(Part_browse_without_gmaps activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    Editable text = activity.searchBox.getText();
    String searchText = (text.length() == 0) ? null : text.toString();
    activity.filterList(searchText);
    activity.suppressFooter = (searchText != null);
    if (activity.suppressFooter) {
      activity.listView.setOnScrollListener(null);
    } else {
      activity.listView.setOnScrollListener(activity.scrollListener);
    }
  }
}
