/*
 * Wraps a BSSID as a map key: two keys are equal exactly when their BSSID strings are equal, case
 * included, and toString gives the bare BSSID.
 */
package com.fenbetia;

/**
 * Identifies an access point by its BSSID.
 */
public final class CacheKey {
    private final String bssid;

    public CacheKey(String bssid) {
        this.bssid = bssid;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof CacheKey && bssid.equals(((CacheKey) obj).bssid);
    }

    @Override
    public int hashCode() {
        return bssid.hashCode();
    }

    @Override
    public String toString() {
        return bssid;
    }
}
