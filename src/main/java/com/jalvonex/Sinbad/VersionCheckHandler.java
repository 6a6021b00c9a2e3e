/*
 * Receives the result of VersionCheckThread as message 13188 and, when the server's version sorts
 * after the running one, asks the user to update; otherwise a toast says no update is needed.
 */
package com.jalvonex.Sinbad;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jalvonex.Sinbad.models.bean.VersionCheckResponse;
import com.jalvonex.common.util.SystemUtil;

class VersionCheckHandler extends Handler {
	final MySetting setting;
	
	VersionCheckHandler(MySetting link) {
        this.setting = link;
    }

    @Override
    public void handleMessage(Message message) {
        switch(message.what) {
            case 13188: {
            	VersionCheckResponse resp = (VersionCheckResponse)message.obj;
            	// A null response or a null version shows nothing at all.
            	if ( resp != null ) {
            		SystemUtil.logDebugDefault("========= DONE VERSION CHECK ==========");
            		SystemUtil.logDebugDefault("ver~\t"+resp.toString());
            		SystemUtil.logDebugDefault("newVersion="+resp.version);
            		if ( resp.version != null ) {
	            		// Versions are compared with String.compareTo, e.g. "1.2" against "1.3"
	            		// gives a negative value and so the dialog.
	            		if ( setting.currentVersion.compareTo(resp.version) < 0 ) {
	            			String temp = "有新版本%s可以下载,是否更新？ ";
	            			// An update value of "888" appends a warning that this version no
	            			// longer works and must be updated at once.
	            			if (  "888".equals(resp.update) ) {
	            				temp = new StringBuilder(temp).append("注意：当前版本已经不能正常使用,请马上更新！").toString();
	            			}
	            			 String message1 = temp;
		            	       AlertDialog.Builder builder = new AlertDialog.Builder(setting);
		            	       builder.setTitle("发现新版本");
		            	       // The %s in the message is filled with the new version string.
		            	       builder.setMessage(String.format(message1, resp.version));
		            	       builder.setPositiveButton("更新", new UpdateDialogClickListener(VersionCheckHandler.this, resp));
		            	       builder.setNegativeButton("下次再说", new LaterDialogClickListener(VersionCheckHandler.this));
		            	       builder.create().show();
	            		} else {
	            			// The toast says the app is already the newest version.
	            			Toast.makeText(setting, "您的一呼已经是最新版本了，无需升级", Toast.LENGTH_SHORT).show();
	            		}
            		}
            	}
                break;
            }

        }
    }
}
