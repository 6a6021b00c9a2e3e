/*
 * Carries the LookupThreads of a failed lookup so that the catcher can hand them to
 * ApLocationCache.handleFailure and stop the workers.
 */
package com.fenbetia.wps;

/**
 * A lookup at the server failed: no answer, or an error such as an unknown access point.
 */
final class CacheLookupException extends Exception {
    /** always 0: the loops of this package go on while it is */
    static int flag;

    private final LookupThreads failure;

    CacheLookupException(LookupThreads failure) {
        this.failure = failure;
    }

    /** Returns the threads of the failed lookup. */
    LookupThreads getFailure() {
        return failure;
    }
}
