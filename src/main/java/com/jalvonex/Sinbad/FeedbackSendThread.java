/*
 * Sends the feedback text for the Suggestion screen's user on its own thread. It reports the
 * outcome to that screen's handler as an empty message: what is 1 on success and -1 on failure.
 */
package com.jalvonex.Sinbad;

import com.jalvonex.Sinbad.models.api.ApiClient;
import com.jalvonex.common.util.SystemUtil;

class FeedbackSendThread extends Thread {
  private String message;
  final Suggestion suggestion;

  public FeedbackSendThread(Suggestion suggestion, String message) {
    super();
    this.suggestion = suggestion;
    this.message = message;
  }

  @Override
  public void run() {
    boolean result = ApiClient.sendFeedback(suggestion.user.userId, message);
    SystemUtil.logDebugDefault("SEND FEEDBACK OK? " + result);
    int tag = (result) ? 1 : -1;
    suggestion.handler.sendEmptyMessage(tag);
    super.run();
  }
}
