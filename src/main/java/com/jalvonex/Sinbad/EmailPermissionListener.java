/*
 * On each click, saves the email checkbox state locally and sends it to the server. Checked stores
 * "2" and unchecked "1", under the user id followed by "is_email". PermissionUpdateThread sends
 * the same value.
 */
package com.jalvonex.Sinbad;

import android.view.View;

class EmailPermissionListener implements View.OnClickListener {
  final Settings settings;

  EmailPermissionListener(Settings settings) {
    this.settings = settings;
  }

  @Override
  public void onClick(View v) {
    System.out.println(settings.emailCheck.isChecked());
    String emailPerception;
    if (settings.emailCheck.isChecked()) {
      emailPerception = "2";
    } else {
      emailPerception = "1";
    }
    settings.putPref(settings.user.userId + "is_email", emailPerception);
    new PermissionUpdateThread(this.settings, "EMAIL_PERMISSION", emailPerception).start();
  }
}
