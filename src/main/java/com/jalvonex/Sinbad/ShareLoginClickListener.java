/*
 * Reads the username and password fields and starts ShareLoginThread with them, so the login call
 * runs off the UI thread.
 */
package com.jalvonex.Sinbad;

import android.view.View;

class ShareLoginClickListener implements View.OnClickListener {
  final ShareLoginActivity activity;

  ShareLoginClickListener(ShareLoginActivity activity0) {
    super();
    this.activity = activity0;
  }

  public void onClick(View v) {
    String username = activity.userField.getText().toString();
    String password = activity.passField.getText().toString();
    new ShareLoginThread(this, username, password).start();
  }
}
