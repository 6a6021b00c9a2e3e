/*
 * Returned by each callback method; WPS_STOP ends LookupJob's reporting loop.
 */
package com.fenbetia.wps;

/**
 * A callback's answer: whether the SDK goes on reporting.
 */
public enum WPSContinuation {
    WPS_CONTINUE,
    WPS_STOP
}
