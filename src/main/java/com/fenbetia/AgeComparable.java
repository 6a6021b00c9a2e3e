/*
 * Gives objects with an age a shared youngest-first ordering through COMPARATOR, which
 * YoungestFirstComparator builds from getAge().
 */
package com.fenbetia;

import java.util.Comparator;

/**
 * A common interface for objects that have an age.
 */
public interface AgeComparable {
    /**
     * Returns the age of an object.
     * 
     * @return the age of an object
     */
    public TimePoint getAge();

    public static final Comparator COMPARATOR = new YoungestFirstComparator();
}
