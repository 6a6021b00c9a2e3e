/*
 * Sends one permission change for the Settings screen's user off the UI thread and logs the
 * boolean result. CALL_PERMISSION goes to setCallEnabled and EMAIL_PERMISSION to setEmailPublic.
 * Any other type does nothing. The value string is passed on unchanged.
 */
package com.jalvonex.Sinbad;

import com.jalvonex.Sinbad.models.api.ApiClient;
import com.jalvonex.common.util.SystemUtil;

class PermissionUpdateThread extends Thread {
  private String permissionType;
  private String value;
  final Settings settings;

  public PermissionUpdateThread(Settings settings, String permissionType, String value) {
    super();
    this.settings = settings;
    this.permissionType = permissionType;
    this.value = value;
  }

  @Override
  public void run() {
    if (permissionType.equals("CALL_PERMISSION")) {
      boolean result=ApiClient.setCallEnabled(
              settings.user.userId,
              value
      );
      SystemUtil.logDebugDefault( "CALL_PERMISSION CHANGED? " +result);
    } else if (permissionType.equals("EMAIL_PERMISSION")) {
      boolean result=ApiClient.setEmailPublic(
              settings.user.userId,
              value
      );
      SystemUtil.logDebugDefault("EMAIL_PERMISSION CHANGED? " +result);
    }
  }
}
