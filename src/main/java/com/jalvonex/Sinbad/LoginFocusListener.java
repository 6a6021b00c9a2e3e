/*
 * Shows a toast when the password field loses focus holding fewer than 6 characters. Other views,
 * gaining focus and the text itself are left alone.
 */
package com.jalvonex.Sinbad;

import android.view.View;

import com.jalvonex.common.util.SystemUtil;

class LoginFocusListener implements View.OnFocusChangeListener {
  final Login activity;

  LoginFocusListener(Login activity) {
    this.activity = activity;
  }

  @Override
  public void onFocusChange(View view, boolean haveFocus) {
    if (view.getId() == R.id.login_password_value) {
      if (!haveFocus) {
        if (activity.passwordEdit.getText().toString().length() < 6) {
          SystemUtil.showToast(activity.getApplicationContext(), "密码不得少于6位，请重新输入");
        }
      }
    }
  }
}
