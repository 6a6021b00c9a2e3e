/*
 * Public view of a LocationRecord that exposes only latitude and longitude; toString also shows
 * accuracy and wall-clock time.
 */
package com.fenbetia.wps;

/**
 * A fix reported to the callback.
 */
public class WPSLocation {
    private final LocationRecord record;

    WPSLocation(LocationRecord record) {
        this.record = record;
    }

    public double getLatitude() {
        return record.getLatitude();
    }

    public double getLongitude() {
        return record.getLongitude();
    }

    @Override
    public String toString() {
        return record.toString();
    }
}
