/*
 * Saves the call permission chosen in Settings and sends it to the server on a separate thread.
 */
package com.jalvonex.Sinbad;

import android.widget.RadioGroup;

class CallPermissionListener implements RadioGroup.OnCheckedChangeListener {
	final Settings settings;

	CallPermissionListener(Settings settings) {
		this.settings = settings;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// 与邮件一样："2" 任何人都可以打电话，"1" 只有我应答过的人；本地保存并发给服务器
		String callPermission = (checkedId == R.id.anyone_call) ? "2" : "1";
		// The key is the user id with "is_call" appended directly: user 42 gives "42is_call".
		settings.putPref(settings.user.userId + "is_call", callPermission);
		new PermissionUpdateThread(settings, "CALL_PERMISSION", callPermission).start();
	}
}
