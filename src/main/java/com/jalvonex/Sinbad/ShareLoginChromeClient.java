/*
 * Watches the share login web page. An alert from a URL containing oauth_verifier carries the
 * page's text. That text is returned in a "str" extra with the activity's resultCode, and the
 * activity finishes. Other alerts get the default handling.
 */
package com.jalvonex.Sinbad;

import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.jalvonex.common.util.SystemUtil;

class ShareLoginChromeClient extends WebChromeClient {
  final ShareLoginActivity activity;

  ShareLoginChromeClient(ShareLoginActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
    boolean retval = false;
    if (url.contains("oauth_verifier")) {
      SystemUtil.logDebugDefault("got \n" + message);

      Intent intent = new Intent().putExtra("str", message);
      activity.setResult(activity.resultCode, intent);
      activity.finish();
      retval = true;
    } else {
      // Alerts from other pages are left to the default WebChromeClient behaviour.
      retval = super.onJsAlert(view, url, message, result);
    }
    return retval;
  }
  
  @Override
  public void onProgressChanged(WebView view, int newProgress) {
    SystemUtil.logDebugDefault("progress:"+newProgress);
      // WebView progress runs 0 to 100 and the window progress bar 0 to 10000, so 50 becomes 5000.
      activity.setProgress(newProgress*100);
  }
}
