/*
 * Warns, when the Login password field loses focus, that the password is too short; the toast says
 * it must have at least 6 characters. Only a toast is shown and the typed text is kept.
 */
package com.jalvonex.Sinbad;

import android.view.View;

import com.jalvonex.common.util.SystemUtil;

class PasswordFocusListener implements View.OnFocusChangeListener {
	final Login login;
	
	PasswordFocusListener(Login link) {
        this.login = link;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
      if ( view.getId() == R.id.login_code_editor && hasFocus == false ) {
    	   String code = this.login.passwordEdit.getText().toString();
    	   if ( code.length() < 6) {
    		   SystemUtil.showToast(this.login.getApplicationContext(), "密码不得少于6位，请重新输入");
    	   }
      }
        
    }

}
