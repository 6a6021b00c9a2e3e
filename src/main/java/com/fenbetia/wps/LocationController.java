/*
 * Turns a scan snapshot into a location result. The resolver collects database locations for the
 * scan, one GPS fix is chosen, and the engine combines them with the access points. A returned
 * record then gets a wall-clock time and a scaled speed, and a no-WiFi error becomes a
 * cannot-be-determined error when cells were seen. Lifecycle and setter calls go to the resolver,
 * while period getters and saveRemoteLocation go to the engine.
 */
package com.fenbetia.wps;

import com.fenbetia.AgeComparable;
import com.fenbetia.ResultPair;
import com.fenbetia.SdkLogger;
import com.fenbetia.TimePoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class LocationController {
    private final SdkLogger log = SdkLogger.forClass(LocationController.class);

    private final ApLocationResolver locator;

    private final LocationEngine engine = LocationEngine.newInstance();

    LocationController(WPSAuthentication authentication, List addresses, TilingParameters listener) {
        locator = new ApLocationResolver(authentication, addresses, listener);
    }

    ResultPair locate(ScanSnapshot location, boolean wifiOnly, boolean streetAddress,
            long timeout, List addresses) {
        final ArrayList<LocationRecord> dbLocations = new ArrayList<LocationRecord>();
        // dbLocations starts empty and is handed to the resolver, so whatever it adds is what
        // calculateLocation receives.
        locator.collectLocations(location, dbLocations);

        final LocationRecord gpsLocation;
        if (location.getGpsLocations().isEmpty()) {
            gpsLocation = null;
        } else {
            // Collections.min throws on an empty collection, which is why the empty case is
            // handled separately with null.
            gpsLocation = (LocationRecord) Collections.min(location.getGpsLocations(), AgeComparable.COMPARATOR);
        }

        // Both clocks are read together, just before the calculation, so an age measured against
        // now can be converted into wall-clock time.
        final TimePoint now = TimePoint.now();
        final long systemTime = System.currentTimeMillis();
        final ResultPair result = engine.calculateLocation(location.getAPs(), dbLocations, gpsLocation,
                wifiOnly, streetAddress, timeout, addresses, now);

        if (result.second != null) {
            LocationRecord l = (LocationRecord) result.second;
            if (!l.hasTime()) {
                assert l.getAge() != null;
                // For example, systemTime 1,000,000 with the record's age point 2,500 ms before
                // now gives a time of 997,500.
                l.setTime(systemTime - now.millisSince(l.getAge()));
            }

            // scales the speed by a factor of 3600 / 1000
            if (l.hasSpeed()) {
                // For example, a speed of 10.0 becomes 36.0.
                l.setSpeed(l.getSpeed() * 3600.0 / 1000.0);
            }
        }

        // Every other result, including errors, is returned exactly as the engine produced it.
        if (result.first == WPSReturnCode.WPS_ERROR_NO_WIFI_IN_RANGE && !location.getCells().isEmpty()) {
            // with cell data present, report that the location cannot be determined instead
            return ResultPair.of(WPSReturnCode.WPS_ERROR_LOCATION_CANNOT_BE_DETERMINED, null);
        } else {
            return result;
        }
    }

    void start() {
        locator.initialize();
    }

    void setAuthentication(WPSAuthentication authentication) {
        locator.setAuthentication(authentication);
    }

    void saveRemoteLocation(LocationRecord location) {
        engine.saveRemoteLocation(location);
    }

    void setListener(TilingParameters listener) {
        locator.setTilingParameters(listener);
    }

    void setWifiList(List wifiList) {
        locator.setAddresses(wifiList);
    }

    void stop() {
        // Only the resolver is reset; the engine and its saved remote locations are left as they
        // are.
        locator.reset();
    }

    long getWifiPeriod() {
        return engine.getWifiPeriod();
    }

    long getGpsPeriod() {
        return engine.getGpsPeriod();
    }
}
