/*
 * Keeps two expiring histories with the same timeout: reported locations, and supplementary
 * records stamped with an age. Only put adds entries, always one to each history, and clear and
 * evictExpired act on both. Readers take either the latest entry or the entries within a maximum
 * age from either history.
 */
package com.fenbetia.wps;

import com.fenbetia.TimePoint;

class LocationCache {
    private final ExpiringHistory locations;
    private final ExpiringHistory agedLocations;

    LocationCache(long timeout) {
        locations = new ExpiringHistory(timeout);
        agedLocations = new ExpiringHistory(timeout);
    }

    LocationRecord getLocation(final TimePoint now, long maxAge) {
        // The cast holds because put is the only method that adds to either history, and it adds
        // only LocationRecord values.
        return (LocationRecord) locations.get(now, maxAge);
    }

    void clear() {
        locations.clear();
        agedLocations.clear();
    }

    void evictExpired(TimePoint now) {
        locations.evictExpired(now);
        agedLocations.evictExpired(now);
    }

    void put(LocationRecord l, LocationRecord additionalData, TimePoint timestamp) {
        assert l != null && additionalData != null;

        // The age is set on the clone, not on the caller's additionalData.
        final LocationRecord aged = additionalData.clone();
        aged.setAge(timestamp);

        locations.add(l.clone());
        agedLocations.add(aged);
    }

    LocationRecord getLastLocation() {
        return (LocationRecord) locations.getLast();
    }

    Iterable getLocations(final TimePoint now, long maxAge) {
        return locations.getAll(now, maxAge);
    }

    LocationRecord getLastAgedLocation() {
        return (LocationRecord) agedLocations.getLast();
    }

    Iterable getAgedLocations(final TimePoint now, long maxAge) {
        return agedLocations.getAll(now, maxAge);
    }
}
