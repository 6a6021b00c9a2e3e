/*
 * Turns the feedback send result into a toast. A positive what shows a thank-you, and zero or
 * negative shows that sending failed.
 */
package com.jalvonex.Sinbad;

import android.os.Handler;
import android.os.Message;

import com.jalvonex.common.util.SystemUtil;

class SuggestionHandler extends Handler {
  final Suggestion suggestion;

  SuggestionHandler(Suggestion suggestion) {
    super();
    this.suggestion = suggestion;
  }

  @Override
  public void handleMessage(Message msg) {
    String message = (msg.what > 0) ? "一呼的发展离不开您的支持,非常感谢." : "您的反馈意见没有成功发送.";
    SystemUtil.showToast(suggestion.getApplicationContext(), message);
    super.handleMessage(msg);
  }
}
