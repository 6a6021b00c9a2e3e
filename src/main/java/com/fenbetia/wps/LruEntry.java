/*
 * Pairs a CacheKey with an int value; both fields stay mutable.
 */
package com.fenbetia.wps;

import com.fenbetia.CacheKey;

final class LruEntry {
    CacheKey key;
    int value;

    LruEntry(CacheKey key, int value) {
        this.key = key;
        this.value = value;
    }
}
