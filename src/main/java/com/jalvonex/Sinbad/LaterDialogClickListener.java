/*
 * Negative "later" button of the update dialog built by VersionCheckHandler; it only dismisses the
 * dialog, so nothing is opened and no choice is stored.
 */
package com.jalvonex.Sinbad;

import android.content.DialogInterface;

class LaterDialogClickListener implements DialogInterface.OnClickListener {
    LaterDialogClickListener(VersionCheckHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int choice) {
        dialog.dismiss();
    }

    final VersionCheckHandler handler;
}
