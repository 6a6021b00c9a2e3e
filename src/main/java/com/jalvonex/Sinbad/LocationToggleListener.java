/*
 * Saves the location checkbox as the isShowLoc boolean in the Settings screen's prefs on every
 * click.
 */
package com.jalvonex.Sinbad;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

class LocationToggleListener implements View.OnClickListener {
  final Settings settings;

  LocationToggleListener(Settings settings) {
    super();
    this.settings = settings;
  }

  public void onClick(View v) {
    System.out.println(settings.locationCheck.isChecked());
    SharedPreferences.Editor ed = settings.prefs.edit();
    if (settings.locationCheck.isChecked()) {
      ed.putBoolean("isShowLoc", true);
    } else {
      // Unchecking also shows a toast.
      Toast.makeText(settings, "取消后可在 设置 里定位，建议开启此项", Toast.LENGTH_SHORT).show();
      ed.putBoolean("isShowLoc", false);
    }
    // commit writes the change to storage before returning, on the UI thread.
    ed.commit();
  }
}
