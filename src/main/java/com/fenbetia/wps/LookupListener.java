/*
 * Hands a lookup's outcome back to the waiter: the body with its request id, or an error status.
 */
package com.fenbetia.wps;

/**
 * Receives the result of a lookup, on the lookup's thread.
 */
interface LookupListener {
    /** status is the HTTP status, or -1 when no answer came */
    void onError(int status, String message);

    void onResponse(LookupRequest request, String body, int requestId);
}
