/*
 * Passes ShareLoginThread's reply to the activity on this handler's thread. Messages with what
 * 33569 go to handleResponse, and all others are ignored.
 */
package com.jalvonex.Sinbad;

import android.os.Handler;
import android.os.Message;

class ShareLoginHandler extends Handler {
    final ShareLoginActivity activity;

    ShareLoginHandler(ShareLoginActivity activity0) {
        super();
        this.activity = activity0;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 33569:
                this.activity.handleResponse(msg);
                break;
        }

    }
}
