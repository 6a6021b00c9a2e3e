/*
 * Calls ApiClient.rrLogin with the entered account and password on its own thread. It posts the
 * response to the activity's handler as msg.obj with what 33569.
 */
package com.jalvonex.Sinbad;

import com.jalvonex.Sinbad.models.api.ApiClient;
import com.jalvonex.Sinbad.models.bean.ShareLoginResponse;

class ShareLoginThread extends Thread {
  private final String account;
  private final String password;
  final ShareLoginClickListener listener;

  ShareLoginThread(ShareLoginClickListener listener, String username, String password) {
    super();
    this.listener = listener;
    this.account = username;
    this.password = password;
  }

  public void run() {
    final ShareLoginResponse response = ApiClient.rrLogin(account, password);
    listener.activity.handler.obtainMessage(33569, response).sendToTarget();
  }
}
