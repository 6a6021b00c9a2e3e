/*
 * Both handlers return a WPSContinuation, so an error can stop reporting just as a fix can.
 */
package com.fenbetia.wps;

/**
 * Receives the fixes and errors of XPS.getXPSLocation, on a thread of the SDK.
 */
public interface WPSPeriodicLocationCallback {
    /** Called once when the SDK stops reporting, unless it was aborted. */
    void done();

    WPSContinuation handleError(WPSReturnCode error);

    WPSContinuation handleWPSPeriodicLocation(WPSLocation location);
}
