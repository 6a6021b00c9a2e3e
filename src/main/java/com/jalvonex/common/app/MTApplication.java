/*
 * Application subclass that holds a process-wide key/value map and installs itself as the default
 * uncaught-exception handler. onCreate must run before getValue or putValue, because the maps are
 * created there. It also saves the previous default handler, and uncaughtException logs the thread
 * and exception before passing both on to that saved handler.
 */
package com.jalvonex.common.app;

import android.app.Application;

import com.jalvonex.common.util.SystemUtil;

import java.util.HashMap;

/**
 * MTApplication
 *
 * 应用全局<br />
 * 1. 全局变量<br />
 * 2. 异常捕获<br />
 *
 */
public class MTApplication extends Application implements Thread.UncaughtExceptionHandler
{
    /**
     * 额外信息<br />
     * @Key: 键值，用于读取内容<br />
     * @Value: 额外信息对象<br />
     */
    private HashMap mExtras = null;
    private HashMap mCaches = null;
    /**
     * Default handler in place before onCreate replaced it, or null if none was set.
     */
    private Thread.UncaughtExceptionHandler defaultHandler = null;
    
    /**
     * 读取指定键值的额外信息数据<br />
     * 
     * @param key 键值，用于读取内容
     * @return 额外信息对象
     */
    public Object getValue(String key)
    {
        // Throws NullPointerException if called before onCreate, since mExtras is still null then.
        return mExtras.get(key);
    }
    
    /**
     * 放入指定键值的额外信息数据<br />
     * 
     * @param key 键值
     * @param value 信息对象
     */
    public void putValue(String key, Object value)
    {
        mExtras.put(key, value);
    }
    
    @Override
    public void onCreate()
    {
        super.onCreate();
        SystemUtil.logInfo("MTAPP", "onCreate()....!!!!");

        mExtras = new HashMap();
        mCaches = new HashMap();
        // Read before replacing so the earlier handler can still be chained instead of being lost.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }
    
    @Override
    public void onLowMemory()
    {
        SystemUtil.logError("MTAPP", "");
        super.onLowMemory();
    }
    
    @Override
    public void onTerminate()
    {
        super.onTerminate();
    }
    
    @Override
    public void uncaughtException(Thread thread, Throwable ex)
    {
        SystemUtil.logError("ALAN", "!!!!!!! uncaughtException !!!!!!!!");
        SystemUtil.logError("ALAN", "thread:\n\t" + thread.toString());
        SystemUtil.logError("ALAN", "exception:\n\t" + ex.toString());
        SystemUtil.logError("ALAN", "-------- uncaughtException -------");
        // Chaining lets the earlier handler's normal behaviour still run after this logging.
        if (defaultHandler != null) defaultHandler.uncaughtException(thread, ex);
    }
}
