/*
 * Builds its CacheKey once from the scanned BSSID, so repeated getKey calls share one key.
 */
package com.fenbetia;

/**
 * An access point seen in a Wi-Fi scan.
 */
public final class ScannedAccessPoint {
    private final CacheKey key;

    public ScannedAccessPoint(String bssid) {
        key = new CacheKey(bssid);
    }

    public CacheKey getKey() {
        return key;
    }
}
