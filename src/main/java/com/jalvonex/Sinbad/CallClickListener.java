/*
 * Handles the call button on the chat screen. It dials owner.tel straight away with ACTION_CALL,
 * or shows a toast when there is no number.
 */
package com.jalvonex.Sinbad;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jalvonex.common.util.SystemUtil;

class CallClickListener implements View.OnClickListener {
	final ChatDetailActivity owner;

	CallClickListener(ChatDetailActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// ACTION_CALL places the call without a confirm step, so the app needs the phone-call
		// permission.
		if (owner.tel != null)
			owner.startActivity(new Intent(Intent.ACTION_CALL).setData(Uri
					.parse("tel:" + owner.tel)));
		else {
			SystemUtil.showToast(owner
					.getApplicationContext(),
					"对方未填写电话号码或其隐私设置为不接受电话拨入");
		}

		// Logs in both branches, so a missing number is logged as "tel=null".
		SystemUtil.logDebugDefault("dial tel="
				+ owner.tel);
	}
}
