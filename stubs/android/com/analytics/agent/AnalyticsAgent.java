// Stand-in for the analytics service's SDK, which no registry serves: it only logs the calls.
package com.analytics.agent;

import android.content.Context;
import android.util.Log;

public class AnalyticsAgent {

    public static void onActivityCreate(Context context) {
        Log.d("AnalyticsAgent", "create " + context.getClass().getSimpleName());
    }

    public static void onActivityResume(Context context) {
        Log.d("AnalyticsAgent", "resume " + context.getClass().getSimpleName());
    }

    public static void onActivityPause(Context context) {
        Log.d("AnalyticsAgent", "pause " + context.getClass().getSimpleName());
    }
}
