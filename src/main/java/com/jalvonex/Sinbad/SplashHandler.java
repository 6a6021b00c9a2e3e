/*
 * Calls the splash screen's launchNext when a message with what 8208 arrives. Every message then
 * reaches the base handler.
 */
package com.jalvonex.Sinbad;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {
  final Splash splash;

  SplashHandler(Splash splash) {
    super();
    this.splash = splash;
  }

  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 8208:
        splash.launchNext();
        break;
    }
    super.handleMessage(msg);
  }
}
