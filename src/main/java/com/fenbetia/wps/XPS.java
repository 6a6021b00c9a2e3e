/*
 * Public entry point. It builds one LocationHandler for the server and fetches the device's
 * WifiManager. Each getXPSLocation call then starts a LookupJob thread, and only the latest job is
 * kept for abort.
 */
package com.fenbetia.wps;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * Locates the device from the Wi-Fi access points it sees.
 */
public class XPS {
    private final WifiManager wifi;
    private final LocationHandler handler;
    private LookupJob job;

    /**
     * @param serverUrl the positioning server's URL
     */
    public XPS(Context context, String serverUrl) {
        handler = new LocationHandler(serverUrl);
        // The application context is used, so the WifiManager does not hold on to the context
        // passed in.
        wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Reports a fix from a Wi-Fi scan to the callback every periodMillis, on a thread of its own,
     * until the callback answers WPS_STOP or timeoutSeconds pass; then calls the callback's done().
     */
    public void getXPSLocation(WPSAuthentication authentication, int timeoutSeconds, int periodMillis,
            WPSPeriodicLocationCallback callback) {
        // Seconds become milliseconds in long arithmetic: 3,000,000 seconds gives 3,000,000,000
        // ms, past the int range.
        job = new LookupJob(wifi, handler, authentication, timeoutSeconds * 1000L, periodMillis, callback);
        job.start();
    }

    /**
     * Stops the running lookup; the callback's done() is not called.
     */
    public void abort() {
        job.abort();
    }
}
