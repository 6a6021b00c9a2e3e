/*
 * Shows the result that ProfileSaveThread posts to MyProfile's handler: code 9252 for a failed
 * save, 10296 for a successful one.
 */
package com.jalvonex.Sinbad;

import android.os.Handler;
import android.os.Message;

import com.jalvonex.Sinbad.core.SessionStore;
import com.jalvonex.common.util.SystemUtil;
import com.jalvonex.model.UserInfo;

class ProfileSaveHandler extends Handler {
	final MyProfile profile;
 
    ProfileSaveHandler(MyProfile link) {
    	this.profile = link;
    }

    @Override
    public void handleMessage(Message message) {
        switch(message.what) {
            // On failure the stored user is reloaded and shown again, so the edited fields go back
            // to their saved values, and a toast says the change failed.
            case 9252: {
            	UserInfo info = SessionStore.loadUser(profile.getApplicationContext());
            	profile.displayProfile(info);
            	SystemUtil.showToast(this.profile, "资料修改失败...");
            	break;
            }

            // 10296 means success. The values the thread sent are copied into the stored user,
            // saved, and only then displayed.
            case 10296: {
                 UserInfo info = SessionStore.loadUser(this.profile.getApplicationContext());
                 // The index order name, email, password matches the array built by
                 // ProfileSaveThread.
                 String[] sent = (String[]) message.obj;
                 info.uname = sent[0];
                 info.email = sent[1];
                 info.pwd = sent[2];
                 SessionStore.saveUser(this.profile, info);
                 this.profile.displayProfile(info);
                 // The toast says the change succeeded.
                 SystemUtil.showToast(this.profile, "资料修改成功");
                 break;
            }
        }
    }

    
}
