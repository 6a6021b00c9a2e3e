/*
 * Keeps aged items in insertion order in a linked list; evictExpired drops those past the timeout,
 * while getAll and get filter by a separate maxAge without removing anything.
 */
package com.fenbetia.wps;

import com.fenbetia.AgeComparable;
import com.fenbetia.TimePoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Objects with an age, kept until they are older than the timeout.
 */
final class ExpiringHistory {
    private final long timeout;
    private final LinkedList items = new LinkedList();

    ExpiringHistory(long timeout) {
        this.timeout = timeout;
    }

    void add(AgeComparable item) {
        items.add(item);
    }

    /**
     * The item added last, which need not be the youngest; null when the history is empty.
     */
    Object getLast() {
        return items.isEmpty() ? null : items.getLast();
    }

    void clear() {
        items.clear();
    }

    void evictExpired(TimePoint now) {
        for (Iterator i = items.iterator(); i.hasNext(); ) {
            // Only items strictly older than timeout are removed: with a timeout of 60000, an item
            // aged exactly 60000 stays.
            if (now.millisSince(((AgeComparable) i.next()).getAge()) > timeout) {
                i.remove();
            }
        }
    }

    /** Returns the items no older than maxAge. */
    List getAll(TimePoint now, long maxAge) {
        List all = new ArrayList();
        for (Object item : items) {
            // Inclusive, so an item aged exactly maxAge is returned.
            if (now.millisSince(((AgeComparable) item).getAge()) <= maxAge) {
                all.add(item);
            }
        }
        return all;
    }

    /** Returns the youngest item no older than maxAge, or null. */
    Object get(TimePoint now, long maxAge) {
        List all = getAll(now, maxAge);
        // COMPARATOR orders youngest first, so min picks the youngest.
        return all.isEmpty() ? null : Collections.min(all, AgeComparable.COMPARATOR);
    }
}
