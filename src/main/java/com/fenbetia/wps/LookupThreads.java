package com.fenbetia.wps;

import com.fenbetia.SdkLogger;

/**
 * Manages the lookup threads
 */
final class LookupThreads {
    private final SdkLogger log = SdkLogger.forClass(LookupThreads.class);

    private final WPSAuthentication authentication;
    private final long timeoutMillis;
    private final LookupListener listener;
    private volatile boolean aborted = false;
    private WorkerThread historyThread = null;
    private WorkerThread apThread = null;

    private static final String stopMessage =
            "".intern();

    /**
     * Constructor
     */
    LookupThreads(WPSAuthentication authentication, long timeoutMillis, LookupListener listener) {
        this.authentication = authentication;
        this.timeoutMillis = timeoutMillis;
        this.listener = listener;
    }

    /**
     * Stops all running threads
     *
     * @throws InterruptedException if the thread was interrupted while waiting for the threads
     * to die
     */
    void stopWorkers() throws InterruptedException {
        log.debug(stopMessage);

        aborted = true;

        WorkerThread threads[] = new WorkerThread[2];

        // gets a consistent set of the worker threads
        synchronized (this) {
            threads[0] = historyThread;
            threads[1] = apThread;
        }

        // interrupt all threads before waiting for threads
        for (WorkerThread t : threads) {
            if (t != null) {
                t.abort();
            }
        }

        for (WorkerThread t : threads) {
            if (t != null) {
                t.join();
            }
        }

        aborted = false;
    }

    /**
     * Starts a history lookup thread, returning true if successful (or false if the object is
     * in abort state)
     *
     * @param history the scan history
     * @return true if successful (or false if the object is in abort state)
     */
    boolean startHistoryLookup(ScanHistory history) {
        boolean started = false;
        if (!aborted) {
            synchronized (this) {
                historyThread = new WorkerThread(new HistoryLookupTask(authentication, history, listener, timeoutMillis));
                historyThread.start();
                started = true;
            }
        }

        return started;
    }

    /**
     * Starts a lookup thread for the given request.
     *
     * @param location the request to look up
     * @param requestId the request ID to send to the callback if initiated
     * @return true if we launched the lookup; otherwise, we were in abort state
     */
    boolean startLookup(final LookupRequest location, final int requestId) {
        assert timeoutMillis > 0;

        boolean started = false;
        if (!aborted) {
            synchronized (this) {
                apThread = new WorkerThread(new HttpLookupTask(location, listener, requestId));
                apThread.start();
                started = true;
            }
        }

        return started;
    }
}
