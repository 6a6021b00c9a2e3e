/*
 * Puts the larger clock value first: obj at 5000 against obj1 at 3000 gives signum(-2000) = -1, so
 * the younger obj comes first.
 */
package com.fenbetia;

import java.util.Comparator;

/**
 * Orders objects that have an age from the youngest to the oldest.
 */
final class YoungestFirstComparator implements Comparator {
    @Override
    public int compare(Object obj, Object obj1) {
        return Long.signum(((AgeComparable) obj1).getAge().millisSince(((AgeComparable) obj).getAge()));
    }
}
