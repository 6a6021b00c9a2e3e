/*
 * Dialog button listener for MyLocation that closes the dialog with cancel, so any cancel listener
 * on the dialog runs too.
 */
package com.jalvonex.Sinbad;

import android.content.DialogInterface;

class DialogCancelOnClickListener implements DialogInterface.OnClickListener {
	final MyLocation location;
	
	DialogCancelOnClickListener(MyLocation link) {
        this.location = link;
    }

    @Override
    public void onClick(DialogInterface dialog, int choice) {
        dialog.cancel();
    }

}
