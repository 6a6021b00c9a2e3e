/*
 * Lets a thread running a lookup be stopped from another thread through abort.
 */
package com.fenbetia.wps;

/**
 * A task that another thread can abort while it runs.
 */
interface AbortableTask extends Runnable {
    void abort();
}
