/*
 * Update button of the new version dialog: opens the response's url with an ACTION_VIEW intent
 * started from the MySetting activity, which hands the link to whichever app handles it. The
 * response is the one the dialog was built from.
 */
package com.jalvonex.Sinbad;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.jalvonex.Sinbad.models.bean.VersionCheckResponse;

class UpdateDialogClickListener implements DialogInterface.OnClickListener {
    UpdateDialogClickListener(VersionCheckHandler handler, VersionCheckResponse response) {
        this.handler = handler;
        this.response = response;
    }

    @Override
    public void onClick(DialogInterface dialog, int choice) {
        this.handler.setting.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.response.url)));
    }

    final VersionCheckHandler handler;
    private final VersionCheckResponse response;
}
