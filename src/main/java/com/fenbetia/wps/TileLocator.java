/*
 * Every method has an empty body: locate leaves the list as it came, stop returns at once without
 * throwing, and reset changes nothing.
 */
package com.fenbetia.wps;

import java.util.List;

/**
 * Locates access points from downloaded tiles. The SDK runs with NULL_TILING_PARAMETERS, which
 * download no tile, so it locates none and ApLocationResolver asks its ApLocationCache.
 */
final class TileLocator {
    TileLocator(WPSAuthentication authentication, TilingParameters parameters) {
    }

    void locate(ScanSnapshot scan, List locations) {
    }

    void stop() throws InterruptedException {
    }

    void reset() {
    }
}
