package com.jalvonex.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

/**
 * SystemUtil
 * 
 */
public abstract class SystemUtil
{
	/**
	 * 获取设备ID(IMEI)<br />
	 * 
	 * @param context
	 *            应用的上下文环境
	 * @return 设备ID
	 */
	public static String getDeviceId(Context context)
	{
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	/**
	 * Toast显示内容,短期<br />
	 * 
	 * @param msg
	 *            显示消息
	 */
	public static void showToast(final Context context, final String msg)
	{
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void logDebugDefault(String msg)
	{
		logDebug("ALAN", msg);
	}

	/**
	 * ======================DEBUG============================================ Log.v Log.d
	 * Log.i Log.w Log.e
	 */

	/**
	 * Log-Verbose<br />
	 * 
	 * @param TAG
	 *            标签
	 * @param msg
	 *            信息
	 */
	public static void logVerbose(String TAG, String msg)
	{
		Log.v(TAG, msg);
	}
	
	/**
     * 得到当前应用版本号<br />
     * 
     * @param context
     * @return 成功获取版本号，返回Version标识；否则，返回null
     */
    public static String getVersionName(Context context)
    {
        PackageInfo pInfo = null;
        final PackageManager pkgMgr = context.getPackageManager();
        try
        {
            pInfo = pkgMgr.getPackageInfo(context.getPackageName(), 0);
        }
        catch (NameNotFoundException e)
        {
            pInfo = null;
        }
        
        return pInfo == null ? null : pInfo.versionName;
    }
    
    
	/**
	 * Log-debug<br />
	 * 调试信息，开发功能
	 * 
	 * @param TAG
	 *            标签
	 * @param msg
	 *            信息
	 */
	public static void logDebug(String TAG, String msg)
	{
		Log.d(TAG, msg);
	}

	/**
	 * Log-information<br />
	 * 信息信息，包括启动/关闭 <br />
	 * 
	 * @param TAG
	 *            标签
	 * @param msg
	 *            信息
	 */
	public static void logInfo(String TAG, String msg)
	{
		Log.i(TAG, msg);
	}

	/**
	 * Log-Warring<br />
	 * 警告信息，需要处理<br />
	 * 
	 * @param TAG
	 *            标签
	 * @param msg
	 *            信息
	 */
	public static void logWarn(String TAG, String msg)
	{
		Log.w(TAG, msg);
	}

	/**
	 * Log-Error<br />
	 * 需要处理的Exception<br />
	 * 
	 * @param TAG
	 *            标签
	 * @param msg
	 *            信息
	 */
	public static void logError(String TAG, String msg)
	{
		Log.e(TAG, msg);
	}

}
