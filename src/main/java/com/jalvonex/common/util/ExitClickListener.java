/*
 * Dialog button listener that ends the whole app by killing its own process id, whichever button
 * was pressed.
 */
package com.jalvonex.common.util;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog,int which)

	{  
	   //退出程序  
	   android.os.Process.killProcess(android.os.Process.myPid());  
	   
	   
	}
	
}
