/*
 * Confirms leaving the new-message screen. It returns to the provide view first, then closes any
 * dialog that is still showing, then finishes, the same order as SendMessageHandler's 4643 case.
 */
package com.jalvonex.Sinbad;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
	final View_new_message owner;

	ExitDialogListener(View_new_message owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		owner.goBackToProvide();

		if ((owner.dialog != null) && (owner.dialog.isShowing()))
			owner.dialog.dismiss();

		owner.finish();
	}
}
