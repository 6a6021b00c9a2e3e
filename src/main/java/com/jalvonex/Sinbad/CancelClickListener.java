package com.jalvonex.Sinbad;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final View_new_message owner;

	CancelClickListener(View_new_message owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

		if (owner.dialog != null)
			owner.dialog.dismiss();
		// Leaves without calling goBackToProvide(), unlike ExitDialogListener and the 4643 message.
		owner.finish();
	}
}
