/*
 * Logs the user out from the profile screen and sends them to Login, started for a result with
 * request code 26214.
 */
package com.jalvonex.Sinbad;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

class LogoutClickListener implements View.OnClickListener {
    LogoutClickListener(MyProfile link) {
        this.profile = link;
    }

    @Override
    public void onClick(View view) {
        // Clears every stored account field in the private "sinbad" preferences; commit writes
        // synchronously, so the cleared state is saved before Login starts.
        SharedPreferences.Editor editor = this.profile.getSharedPreferences("sinbad", Context.MODE_PRIVATE).edit();
		editor.putInt("uid", 0);
		editor.putString("session", "");
		editor.putString("uname", "");
		editor.putString("email", "");
		editor.putString("pwd", "");
		editor.putString("tel", "");
		editor.putBoolean("isLogin", false);
		editor.commit();
		// Cleared too, so code reading the "logined" system property sees the logout.
		System.setProperty("logined", "false");
		
		// Notifications posted for the old account are removed.
		NotificationManager nm = (NotificationManager) profile.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
		
		Intent intent = new Intent(this.profile, Login.class);
        this.profile.startActivityForResult(intent, 26214);
    }

    final MyProfile profile;
}
