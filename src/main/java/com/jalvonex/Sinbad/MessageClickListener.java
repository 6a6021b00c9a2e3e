/*
 * Click handler in ChatDetailActivity that opens View_new_message and passes the parent string
 * fixed at construction as the "parent" extra, so each listener always replies under the same
 * parent.
 */
package com.jalvonex.Sinbad;

import android.content.Intent;
import android.view.View;

class MessageClickListener implements View.OnClickListener {
	final ChatDetailActivity owner;
	final String parent;

	MessageClickListener(ChatDetailActivity owner, String parent) {
		this.owner = owner;
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		// View_new_message reads "parent" to pick the branch of SendMessageThread.
		Intent intent = new Intent(owner, View_new_message.class);
		intent.putExtra("parent", parent);
		owner.startActivity(intent);
	}
}
