/*
 * Dialog button listener for Login. It does nothing, so a click only lets the dialog close.
 */
package com.jalvonex.Sinbad;

import android.content.DialogInterface;

class LoginDialogListener implements DialogInterface.OnClickListener {
	final Login owner;

	LoginDialogListener(Login owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
