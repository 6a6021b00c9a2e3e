/*
 * Holds two untyped results; no equals is defined, so pairs compare by identity, and callers must
 * cast first and second.
 */
package com.fenbetia;

/**
 * Two results handed back together.
 */
public final class ResultPair {
    public final Object first;
    public final Object second;

    private ResultPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public static ResultPair of(Object first, Object second) {
        return new ResultPair(first, second);
    }
}
