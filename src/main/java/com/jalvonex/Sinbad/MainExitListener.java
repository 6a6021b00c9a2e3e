/*
 * Exit button of Main's back-key dialog: when the keep-reminder box is unchecked, it stops
 * WarnService and cancels all of the app's notifications; in either case it then calls
 * ActivityStack.finishAll, so with the box checked WarnService keeps running after exit.
 */
package com.jalvonex.Sinbad;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.jalvonex.Sinbad.core.ActivityStack;

class MainExitListener implements DialogInterface.OnClickListener {
	final Main main;

	MainExitListener(Main main) {
		this.main = main;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 不保留提醒：停止检查新回复，清除已有的通知
		if (!main.keepNotify.isChecked()) {
			main.stopService(new Intent(main, WarnService.class));
			((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		}
		ActivityStack.finishAll();
	}
}
