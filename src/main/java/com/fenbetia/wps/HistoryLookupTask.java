/*
 * Wraps an HttpLookupTask built from the history's POST request with request id 0, passing run and
 * abort straight through.
 */
package com.fenbetia.wps;

/**
 * Looks up the access points of a scan history in one request; the server answers with the
 * position they give together.
 */
final class HistoryLookupTask implements AbortableTask {
    private final HttpLookupTask task;

    HistoryLookupTask(WPSAuthentication authentication, ScanHistory history, LookupListener listener,
            long timeoutMillis) {
        // The request text is built here, once, so scans added to the history afterwards are not
        // sent.
        task = new HttpLookupTask(history.toRequest(), listener, 0);
    }

    @Override
    public void run() {
        task.run();
    }

    @Override
    public void abort() {
        task.abort();
    }
}
