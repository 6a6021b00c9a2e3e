/*
 * Loops on its own thread. Each round snapshots the scan results, runs the lookup on a fresh
 * thread and waits only for what is left of the overall timeout. The callback's answer then
 * decides whether to sleep periodMillis and go again.
 */
package com.fenbetia.wps;

import android.net.wifi.WifiManager;

import com.fenbetia.ResultPair;
import com.fenbetia.SdkLogger;
import com.fenbetia.TimePoint;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * Locates each Wi-Fi scan and reports the result to the callback, every period, until the callback
 * answers WPS_STOP or the timeout passes; then calls done(), unless the job was aborted.
 */
final class LookupJob extends Thread {
    private final SdkLogger log = SdkLogger.forClass(LookupJob.class);

    private final WifiManager wifi;
    private final LocationHandler handler;
    private final WPSAuthentication authentication;
    private final long timeoutMillis;
    private final long periodMillis;
    private final WPSPeriodicLocationCallback callback;
    private volatile boolean aborted = false;

    LookupJob(WifiManager wifi, LocationHandler handler, WPSAuthentication authentication, long timeoutMillis,
            long periodMillis, WPSPeriodicLocationCallback callback) {
        this.wifi = wifi;
        this.handler = handler;
        this.authentication = authentication;
        this.timeoutMillis = timeoutMillis;
        this.periodMillis = periodMillis;
        this.callback = callback;
    }

    @Override
    public void run() {
        TimePoint start = TimePoint.now();
        try {
            // Any exception ends the loop: a TimeoutException once the time is used up, an
            // InterruptedException after abort, or a failure from the lookup or the callback.
            while (report(start) != WPSContinuation.WPS_STOP) {
                Thread.sleep(periodMillis);
            }
        } catch (Exception e) {
            // the timeout passed, the job was aborted or the lookup failed
            log.debug(e.toString());
        }
        if (!aborted) {
            callback.done();
        }
    }

    private WPSContinuation report(TimePoint start) throws Exception {
        ScanSnapshot scan = new ScanSnapshot(wifi.getScanResults());
        FutureTask task = new FutureTask(new LocationCallable(handler, authentication,
                WPSStreetAddressLookup.WPS_NO_STREET_ADDRESS_LOOKUP, scan));
        PendingLookup pending = new PendingLookup(this, task, 0, scan.getAPs().size(), TimePoint.now());
        new Thread(task).start();
        try {
            // The wait is the timeout less the time from start to pending.clock: with 30000 ms
            // allowed and 12000 ms gone, at most 18000 ms. At zero or less, get times out unless
            // the result is already done.
            ResultPair result = (ResultPair) pending.future.get(
                    timeoutMillis - pending.clock.millisSince(start), TimeUnit.MILLISECONDS);
            if (result.first != WPSReturnCode.WPS_OK) {
                return callback.handleError((WPSReturnCode) result.first);
            }
            return callback.handleWPSPeriodicLocation(new WPSLocation((LocationRecord) result.second));
        } finally {
            // Cancelling with interrupt stops a lookup still running after a timeout or interrupt;
            // it has no effect on a finished task.
            pending.future.cancel(true);
        }
    }

    /**
     * Stops the job without calling done().
     */
    void abort() {
        // The flag is set before the interrupt, so run already sees it when the interrupted sleep
        // or wait throws.
        aborted = true;
        interrupt();
    }
}
