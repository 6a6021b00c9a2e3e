/*
 * Checks whether any network reports a connection and, if none does, asks the user whether to
 * quit. checkNetworkOrExit calls isNetworkAvailable, and on failure shows a dialog. Its OK button
 * kills the process through ExitClickListener, and its Cancel button only closes the dialog
 * through CancelClickListener.
 */
package com.jalvonex.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * NetworkUtil
 * 
 */
public class NetworkUtil {

	
	public static boolean isNetworkAvailable(Activity context) {
		
        Context mContext = context.getApplicationContext();  

        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);  
                 // A missing ConnectivityManager falls through to the final false.
                 if (cm == null) {   

                 } else {  

                         NetworkInfo[] info = cm.getAllNetworkInfo();  

                         if (info != null) {  

                                 // Returns true on the first connected entry; a null or empty
                                 // array gives false.
                                 for (int i = 0; i < info.length; i++) {  

                                         if (info[i].isConnected()) {  

                                                 return true;  

                                         }
                                 }   
                         }   
                 }   
       return false;   
	}
	
	public  static  boolean checkNetworkOrExit(Activity context) {
		
		if(!isNetworkAvailable(context))
		{
			AlertDialog.Builder alertDialog2;
			alertDialog2 = new AlertDialog.Builder(context);
			alertDialog2.setTitle("");
			alertDialog2.setMessage("当前无可用连接,是否退出");
			alertDialog2.setPositiveButton(android.R.string.ok,new ExitClickListener());
			alertDialog2.setNegativeButton(android.R.string.cancel,new CancelClickListener());
			alertDialog2.create();
			alertDialog2.show();
			// Returns at once after show, without waiting for the user's choice, which is handled
			// later by the listeners.
			return false;
		}
		return true;
		
		
	}
	
}
