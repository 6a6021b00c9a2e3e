/*
 * Close button of the profile screen; it finishes MyProfile without saving any edited fields.
 */
package com.jalvonex.Sinbad;

import android.view.View;

class ProfileCloseListener implements View.OnClickListener {
	final MyProfile profile;
	
	ProfileCloseListener(MyProfile link) {
        this.profile = link;
    }

    @Override
    public void onClick(View view) {
        profile.finish();
    }
    
    

}
