/*
 * Sends edited account fields for the stored user's userId through ApiClient.editAccount in a
 * worker thread, then reports the outcome to MyProfile's handler.
 */
package com.jalvonex.Sinbad;

import com.jalvonex.Sinbad.core.SessionStore;
import com.jalvonex.Sinbad.models.api.ApiClient;

class ProfileSaveThread extends Thread {
	final MyProfile profile;
	private String email;
	private String password;
	private String name;
	
	public ProfileSaveThread(MyProfile link, String name, String email, String password) {
    	this.profile = link;
    	this.name = name;
    	this.email = email;
    	this.password = password;
    }

    @Override
    public void run() {
        boolean ok = ApiClient.editAccount(SessionStore.loadUser(profile.getApplicationContext()).userId, this.name, this.email, this.password);
        // On success the values travel as one String array in the order name, email, password,
        // which ProfileSaveHandler reads by index; failure sends an empty 9252 message.
        if ( ok )
          this.profile.handler.obtainMessage(10296, new String[] { this.name, this.email, this.password }).sendToTarget();
        else
          this.profile.handler.sendEmptyMessage(9252);
    }

}
