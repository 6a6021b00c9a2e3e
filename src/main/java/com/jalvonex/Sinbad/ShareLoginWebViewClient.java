/*
 * After each page load, sets one of two titles: 16707 in resultCode picks the first, any other
 * code the second. When the URL contains oauth_verifier, it runs script that alerts the text of
 * the first "str" element, which ShareLoginChromeClient catches.
 */
package com.jalvonex.Sinbad;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ShareLoginWebViewClient extends WebViewClient {
  final ShareLoginActivity activity;

  ShareLoginWebViewClient(ShareLoginActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    activity.setTitle(activity.resultCode == 16707 ? "登录QQ空间" : "登录新浪微博");
    if (url.contains("oauth_verifier")) {
      view.loadUrl("javascript:alert(document.getElementsByTagName(\"str\")[0].firstChild.nodeValue);");
    } else {
      super.onPageFinished(view, url);
    }
  }


  @Override
    //点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    view.loadUrl(url);
    return true;
  }
}
