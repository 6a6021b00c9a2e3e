/*
 * Passes the WebView to owner.initMap each time a page finishes loading in the listing detail
 * screen.
 */
package com.jalvonex.Sinbad;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvonex.common.util.SystemUtil;

class PageFinishedClient extends WebViewClient {
	final View_listing_detail_without_gmaps owner;

	PageFinishedClient(View_listing_detail_without_gmaps owner) {
		this.owner = owner;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		SystemUtil.logDebugDefault("onPageFinished()");
		// Called on every finished page load, not only the first.
		owner.initMap(view);
	}
}
