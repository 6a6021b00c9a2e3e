/*
 * Shows the send progress and result for the new-message screen on its handler thread.
 * SendMessageThread posts 403 before its network call and then 4011 or 400. Message 4643 carries a
 * dialog id, closes that dialog and leaves the screen.
 */
package com.jalvonex.Sinbad;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

class SendMessageHandler extends Handler {
	final View_new_message owner;

	SendMessageHandler(View_new_message owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// sending failed
		case 400:
			// Exceptions from cancelling or showing dialogs are dropped, so a screen that is
			// already closing gets no crash from here.
			try {
				owner.progressDialog.cancel();
				owner.showDialog(0);
			} catch (Exception e) {
			}
			break;
		// sent
		case 4011:
			try {
				owner.progressDialog.cancel();
				owner.showDialog(1);
				// done is reset after each successful send.
				owner.done = false;
			} catch (Exception e) {
			}
			break;

		// close the given dialog and leave
		case 4643: {
			// obj must be a boxed Integer dialog id, otherwise the unboxing cast throws.
			int id = (Integer) msg.obj;

			// When owner.dialog is null nothing happens and the screen stays open.
			if (owner.dialog != null) {
				if (owner.dialog.isShowing()) {
					owner.dismissDialog(id);
				}
				owner.goBackToProvide();
				owner.finish();
			}
			break;
		}
		// sending started
		case 403:
			try {
				// A new ProgressDialog is made for each send and replaces the previous reference.
				owner.progressDialog = new ProgressDialog(owner);
				owner.progressDialog.setMessage("正在发送中...");
				owner.progressDialog.setIndeterminate(false);
				owner.progressDialog.show();
			} catch (Exception e) {
			}
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
