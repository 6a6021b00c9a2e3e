/*
 * Dialog button listener that stores hasShow as true in the "sinbad" preferences only when the
 * dontShowAgain box is checked; left unchecked, the preferences are not touched and any earlier
 * value stays.
 */
package com.jalvonex.Sinbad;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

class ShowAgainListener implements DialogInterface.OnClickListener {
    ShowAgainListener(MyLocation link) {
        this.location = link;
    }

    @Override
    public void onClick(DialogInterface dialog, int choice) {
        if (location.dontShowAgain.isChecked()) {
            SharedPreferences.Editor editor = this.location.getSharedPreferences("sinbad", Context.MODE_PRIVATE).edit();
            editor.putBoolean("hasShow", true);
            editor.commit();
        }
    }

    final MyLocation location;
}
