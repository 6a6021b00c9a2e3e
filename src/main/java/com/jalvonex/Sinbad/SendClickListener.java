/*
 * Checks the message before handing it to owner.sendMessage. Empty text gets a toast. A reply to
 * one's own listing brings up dialog 2 instead of sending.
 */
package com.jalvonex.Sinbad;

import android.view.View;

import com.jalvonex.Sinbad.core.AppState;
import com.jalvonex.common.util.SystemUtil;

class SendClickListener implements View.OnClickListener {
	final View_new_message owner;

	SendClickListener(View_new_message owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// The text is kept on owner so SendMessageThread can read it later.
		owner.messageText = owner.messageEdit.getText().toString();
		
		// No trim, so a message of only spaces passes this check.
		if(owner.messageText.length()>0){
			if (owner.parent.equals("View_listing_detail")) // RESPONDING TO A NORMAL
														// POST LISTING
			{
				// This check is only made for listing replies. Offer and provide replies always
				// send.
				if (owner.user.userId == AppState.currentItem.userId) {
					owner.showDialog(2);
				} else {
					owner.sendMessage();
				}
			} else {
				owner.sendMessage();
			}
		}else{
			SystemUtil.showToast(owner.getApplicationContext(), "请输入内容");
		}
		
	}
}
