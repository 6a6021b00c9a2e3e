/*
 * Static helpers that start another activity by explicit class and can finish the calling one.
 * launch and launchAndFinish both go through launchWithFlags with no flags, while launchWithExtras
 * builds its own intent carrying a Bundle.
 */
package com.jalvonex.common.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * ActivityNavigator
 * 
 * Activity之间跳转
 */
public abstract class ActivityNavigator
{
    public static void launch(Activity thisActivity, Class tarClass)
    {
        // Always finishes the caller after starting the target.
        launchWithFlags(thisActivity, tarClass, true, 0);
    }
    
    public static void launchWithExtras(Activity thisActivity, Class tarClass, Bundle extras, boolean finishNow)
    {
        Intent intent = new Intent();
        intent.setClass(thisActivity, tarClass);
        intent.putExtras(extras);
        thisActivity.startActivity(intent);
        if (finishNow)
            thisActivity.finish();
    }
    
    public static void launchAndFinish(Activity thisActivity, Class tarClass, boolean finishNow)
    {
        launchWithFlags(thisActivity, tarClass, finishNow, 0);
    }
    
    public static void launchWithFlags(Activity thisActivity, Class tarClass, boolean finishNow, int flags)
    {
        Intent intent = new Intent();
        intent.setClass(thisActivity, tarClass);
        // Only positive values replace the intent's flags; 0 or a negative int leaves the
        // defaults.
        if (flags > 0)
            intent.setFlags(flags);
        thisActivity.startActivity(intent);
        // The new activity is requested before the caller is finished.
        if (finishNow)
            thisActivity.finish();
    }
}
