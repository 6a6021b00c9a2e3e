/*
 * Reads the name, email and password fields on the UI thread and hands these values to a
 * ProfileSaveThread, so the account update runs on a separate thread.
 */
package com.jalvonex.Sinbad;

import android.view.View;

class ProfileSaveClickListener implements View.OnClickListener {
	final MyProfile profile;
	
    ProfileSaveClickListener(MyProfile link) {
        this.profile = link;
    }

    @Override
    public void onClick(View view) {
        String name = this.profile.nameEdit.getText().toString();
        String email = this.profile.emailEdit.getText().toString();
		String password = this.profile.passwordEdit.getText().toString();
		
		ProfileSaveThread thread = new ProfileSaveThread(this.profile, name,email,password);
		thread.start();
        
    }

}
