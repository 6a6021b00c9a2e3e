/*
 * Confirm button of an exit dialog: finishes the MyLocation activity and then kills the app's own
 * process, ending every activity and thread in it.
 */
package com.jalvonex.Sinbad;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    ExitConfirmListener(MyLocation link) {
        this.location = link;
    }

    @Override
    public void onClick(DialogInterface dialog, int choice) {
        this.location.finish();
        
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    final MyLocation location;
}
