/*
 * Converts Android ScanResults into ScannedAccessPoints keyed by BSSID, keeping scan order; the
 * GPS and cell lists always come back empty.
 */
package com.fenbetia.wps;

import android.net.wifi.ScanResult;

import com.fenbetia.ScannedAccessPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The access points of one Wi-Fi scan. A Wi-Fi scan holds no GPS fix and no cell.
 */
final class ScanSnapshot {
    private final List aps = new ArrayList();

    /**
     * @param scanResults the device's scan results; null (no scan yet) is a scan that saw nothing
     */
    ScanSnapshot(List scanResults) {
        if (scanResults == null) {
            // Returning early leaves aps empty, so hasBeacons is false.
            return;
        }
        for (Object result : scanResults) {
            aps.add(new ScannedAccessPoint(((ScanResult) result).BSSID));
        }
    }

    boolean hasBeacons() {
        return !aps.isEmpty();
    }

    List getAPs() {
        return aps;
    }

    List getGpsLocations() {
        // The shared immutable empty list, so callers cannot add to it.
        return Collections.EMPTY_LIST;
    }

    List getCells() {
        return Collections.EMPTY_LIST;
    }
}
