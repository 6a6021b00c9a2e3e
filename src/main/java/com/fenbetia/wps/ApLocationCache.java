/*
 * Resolves a BSSID to a LocationRecord. A hit comes from a 256-slot array found through the LRU
 * map. A miss asks the first server address through LookupThreads and waits up to 30 seconds on a
 * queue for the reply, which is parsed and stored in a slot taken round-robin. A failed wait
 * throws CacheLookupException carrying the threads, which handleFailure then stops.
 */
package com.fenbetia.wps;

import com.fenbetia.CacheKey;
import com.fenbetia.ResultPair;
import com.fenbetia.TimePoint;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Positions of access points, kept in slots that an LRU cache finds by BSSID; the positioning
 * server at the first address is asked for those not held. Its answer is a line
 * "latitude longitude range", range in metres; an unknown access point is an HTTP error.
 */
final class ApLocationCache {
    private static final int CAPACITY = 256;
    private static final long TIMEOUT_MILLIS = 30000;

    private final WPSAuthentication authentication;
    private final ArrayList addresses = new ArrayList();
    private final LruIntCache slots = new LruIntCache(CAPACITY);
    /** (key, LocationRecord) pairs; slots are reused in turn, so a slot may hold another key */
    private final ResultPair[] entries = new ResultPair[CAPACITY];
    private int next = 0;

    ApLocationCache(WPSAuthentication authentication) {
        this.authentication = authentication;
    }

    void addAddress(int index, String address) {
        addresses.add(index, address);
    }

    ResultPair lookup(CacheKey key) throws CacheLookupException {
        int slot = slots.get(key);
        // A negative slot is a miss; a slot whose stored key differs has been reused for another
        // BSSID and also counts as a miss.
        if (slot > -1 && entries[slot].first.equals(key)) {
            return entries[slot];
        }

        // The listener runs on the lookup's thread, so replies reach this thread through the
        // queue: a String body on success, an Integer status on error.
        final LinkedBlockingQueue replies = new LinkedBlockingQueue();
        LookupThreads threads = new LookupThreads(authentication, TIMEOUT_MILLIS, new LookupListener() {
            @Override
            public void onError(int status, String message) {
                replies.add(Integer.valueOf(status));
            }

            @Override
            public void onResponse(LookupRequest request, String body, int requestId) {
                replies.add(body);
            }
        });
        threads.startLookup(new LookupRequest(addresses.get(0) + "?ap=" + key, null), 0);
        Object reply = null;
        try {
            // Returns null on timeout or interrupt; the interrupt flag is restored so callers
            // still see it.
            reply = replies.poll(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (!(reply instanceof String)) {
            throw new CacheLookupException(threads);
        }

        // A reply "51.5 -0.1 40" gives latitude 51.5, longitude -0.1 and range 40, stamped now; a
        // shorter or non-numeric reply throws an unchecked exception.
        String[] fields = ((String) reply).trim().split(" ");
        slot = next;
        // After slot 255, next wraps to 0.
        next = (next + 1) % CAPACITY;
        entries[slot] = ResultPair.of(key, new LocationRecord(Double.parseDouble(fields[0]),
                Double.parseDouble(fields[1]), Double.parseDouble(fields[2]), TimePoint.now()));
        slots.put(key, slot);
        return entries[slot];
    }

    /**
     * Stops what is left of a failed lookup.
     */
    void handleFailure(LookupThreads failed) {
        try {
            failed.stopWorkers();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
