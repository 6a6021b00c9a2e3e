/*
 * Passes each message from the static LogoHelp.handler to the LogoHelp it was created for, on the
 * main thread: 999 leaves the help and any other value is a page index.
 */
package com.jalvonex.Sinbad;

import android.os.Handler;
import android.os.Message;

class LogoHelpHandler extends Handler {
	final LogoHelp help;

	LogoHelpHandler(LogoHelp help) {
		this.help = help;
	}

	@Override
	public void handleMessage(Message msg) {
		// 999：最后一页再向后滑，离开帮助；其余为当前页序号
		if (msg.what == 999) {
			help.leave();
		} else {
			help.showPage(msg.what);
		}
	}
}
