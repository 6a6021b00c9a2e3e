/*
 * Share toggle: switching on a site that has no stored string unchecks it again and opens
 * ShareLoginActivity; View_post_listing.onActivityResult checks the button once a string comes
 * back. Switching off, or on with a string already stored, leaves the toggle as the user set it.
 */
package com.jalvonex.Sinbad;

import android.content.Intent;
import android.view.View;
import android.widget.ToggleButton;

class ShareToggleListener implements View.OnClickListener {
	final View_post_listing owner;
	final int index;

	ShareToggleListener(View_post_listing owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		ToggleButton button = (ToggleButton) v;
		// 还没登录过该网站: 先登录, 登录返回后才选中 (View_post_listing.onActivityResult)
		if (button.isChecked() && owner.shareStr(index) == null) {
			button.setChecked(false);
			Intent intent = new Intent(owner, ShareLoginActivity.class);
			// onActivityResult filters on resultCode, not requestCode, so this extra tells the
			// login screen which code to return.
			intent.putExtra("resultCode", 16705 + index);
			owner.startActivityForResult(intent, 16705 + index);
		}
	}
}
