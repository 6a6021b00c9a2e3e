package com.fenbetia.wps;

import com.fenbetia.TimePoint;

import java.util.concurrent.Future;

/**
 * Holds information about a pending lookup
 */
final class PendingLookup {
    final LookupJob owner;
    final Future future;
    final int startIndex;
    final int endIndex;
    final TimePoint clock;

    /**
     * Constructor
     *
     * @param owner the owning job
     * @param future the Future object of the task
     * @param startIndex the start index
     * @param endIndex the end index
     * @param clock the associated time
     */
    PendingLookup(LookupJob owner, Future future, int startIndex, int endIndex, TimePoint clock) {
        this.owner = owner;
        this.future = future;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.clock = clock;
    }
}
