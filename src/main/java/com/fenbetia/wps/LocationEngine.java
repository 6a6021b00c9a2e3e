/*
 * Turns the positions of a scan's located access points into one fix by a range-weighted average.
 * The fix goes into a LocationCache spanning 60 seconds, and whatever that cache gives for maxAge
 * is returned, paired with a WPSReturnCode. An empty scan or no located access point returns an
 * error code with a null fix. saveRemoteLocation feeds the same cache, stamped with each
 * location's own age.
 */
package com.fenbetia.wps;

import com.fenbetia.ResultPair;
import com.fenbetia.TimePoint;

import java.util.Collections;
import java.util.List;

/**
 * Combines the located access points of a scan into a fix, and keeps the fixes of the last minute.
 */
final class LocationEngine {
    private static final long HISTORY_MILLIS = 60000;

    private final LocationCache cache = new LocationCache(HISTORY_MILLIS);

    static LocationEngine newInstance() {
        return new LocationEngine();
    }

    /**
     * Returns the fix, no older than maxAge, that the scan's access points give, or the reason
     * there is none. A Wi-Fi fix uses neither a GPS location nor a street address.
     */
    ResultPair calculateLocation(List aps, List dbLocations, LocationRecord gpsLocation, boolean wifiOnly,
            boolean streetAddress, long maxAge, List addresses, TimePoint now) {
        if (aps.isEmpty()) {
            return ResultPair.of(WPSReturnCode.WPS_ERROR_NO_WIFI_IN_RANGE, null);
        }
        if (dbLocations.isEmpty()) {
            return ResultPair.of(WPSReturnCode.WPS_ERROR_LOCATION_CANNOT_BE_DETERMINED, null);
        }

        // centroid weighted by 1 / range: the nearer an access point's signal reaches, the more it counts
        double latitude = 0, longitude = 0, weights = 0;
        for (Object o : dbLocations) {
            LocationRecord ap = (LocationRecord) o;
            latitude += ap.getLatitude() / ap.getAccuracy();
            longitude += ap.getLongitude() / ap.getAccuracy();
            weights += 1 / ap.getAccuracy();
        }
        // the fix is as accurate as its most accurate access point
        LocationRecord best = (LocationRecord) Collections.min(dbLocations, new LocationComparator());
        LocationRecord fix = new LocationRecord(latitude / weights, longitude / weights, best.getAccuracy(), now);

        // Expired fixes are evicted before the new one is stored under now; the reply is read back
        // through getLocation with maxAge rather than returning fix directly.
        cache.evictExpired(now);
        cache.put(fix, fix, now);
        return ResultPair.of(WPSReturnCode.WPS_OK, cache.getLocation(now, maxAge));
    }

    void saveRemoteLocation(LocationRecord location) {
        cache.put(location, location, location.getAge());
    }

    /** Wi-Fi results older than this are dropped from the history, so a new scan is due. */
    long getWifiPeriod() {
        return HISTORY_MILLIS;
    }

    /** This engine reads no GPS, so it never asks for a GPS fix. */
    long getGpsPeriod() {
        return Long.MAX_VALUE;
    }
}
