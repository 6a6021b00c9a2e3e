/*
 * Dialog button listener that closes its dialog with cancel, which also runs any cancel listener
 * set on the dialog.
 */
package com.jalvonex.Sinbad;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    DialogCancelListener(MyLocation link) {
        this.location = link;
    }

    @Override
    public void onClick(DialogInterface dialog, int choice) {
        dialog.cancel();
    }

    final MyLocation location;
}
