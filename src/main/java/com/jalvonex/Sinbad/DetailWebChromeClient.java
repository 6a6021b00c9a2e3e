package com.jalvonex.Sinbad;

import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class DetailWebChromeClient extends WebChromeClient {
	final View_listing_detail_without_gmaps activity;
	DetailWebChromeClient(View_listing_detail_without_gmaps activity){
		super();
		this.activity=activity;
	}
	  @Override
	  public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
	    // The page reports a number through an alert, and any negative value hides the loading
	    // bar. A message that is not a number is taken as 0.
	    int bar = message.matches("-?\\d{1,9}") ? Integer.valueOf(message) : 0;
	    if (bar < 0) {
	    	activity.loadingBar.setVisibility(View.GONE);
	    }
	    // Confirming lets the page's script continue without showing a dialog.
	    result.confirm();
	    return true;
	  }
	}
