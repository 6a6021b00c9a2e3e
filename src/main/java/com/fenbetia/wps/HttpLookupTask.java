/*
 * Runs one HTTP GET or POST for a lookup request on whatever thread calls run(), then reports to
 * the listener either the response body tagged with the request id or an error code and message.
 * abort() can be called from another thread and forwards to this task's own connector, which
 * interrupts the pending request. The response is closed in every path where one was obtained.
 */
package com.fenbetia.wps;

import com.fenbetia.HttpConnector;
import com.fenbetia.ServerResponse;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Performs a single HTTP lookup for a given request
 */
final class HttpLookupTask implements AbortableTask {
    private final LookupRequest request;
    private final HttpConnector connection;
    private final LookupListener listener;
    private final int requestId;

    /**
     * Constructor
     */
    HttpLookupTask(LookupRequest request, LookupListener listener, int requestId) {
        this.request = request;
        this.listener = listener;

        // A fresh connector per task means abort() cancels only this lookup and no other in
        // flight.
        connection = HttpConnector.create();
        this.requestId = requestId;
    }

    @Override
    public void abort() {
        connection.abort();
    }

    @Override
    public void run() {
        ServerResponse response = null;
        try {
            if (request.isPost()) {
                response = connection.post(request.getPostData(), request.getUrl());
            } else {
                response = connection.get(request.getUrl());
            }

            // Thread.interrupted() also clears the flag; the check follows the request, so an
            // aborted lookup reports -1 instead of delivering a body.
            if (Thread.interrupted()) {
                // quit quickly on interrupt
                listener.onError(
                        -1, "");
                return;
            }

            // Any status other than 200, including other 2xx codes such as 204, is reported as an
            // error carrying that status.
            if (response.getStatusCode() != HttpURLConnection.HTTP_OK) {
                listener.onError(response.getStatusCode(), "");
                return;
            }

            listener.onResponse(request, response.getBody(), requestId);
        } catch (Exception e) {
            // This also catches exceptions thrown by the listener's onResponse, so a listener can
            // then also receive onError; -1 marks failures without an HTTP status.
            listener.onError(-1,
                    "" + e.toString());
        } finally {
            // Response stays null when the request itself threw, leaving nothing to close.
            if (response != null) {
                try {
                    response.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }
    }
}
