/*
 * Stamps moments from System.nanoTime in whole milliseconds; only differences between two points
 * carry meaning.
 */
package com.fenbetia;

/**
 * A point on a monotonic clock, in milliseconds.
 */
public final class TimePoint {
    private final long millis;

    private TimePoint(long millis) {
        this.millis = millis;
    }

    public static TimePoint now() {
        return new TimePoint(System.nanoTime() / 1000000);
    }

    /**
     * Returns the milliseconds from the earlier point to this one.
     */
    public long millisSince(TimePoint earlier) {
        // A later argument gives a negative result: a point at 3000 measured since one at 5000
        // gives -2000.
        return millis - earlier.millis;
    }
}
