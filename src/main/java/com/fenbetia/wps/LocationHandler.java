/*
 * Passes each request to one shared LocationController, built for the single server URL and no
 * tiles.
 */
package com.fenbetia.wps;

import com.fenbetia.ResultPair;

import java.util.Collections;

/**
 * Answers the lookup jobs of one XPS, one request at a time, from the positioning server at
 * serverUrl.
 */
final class LocationHandler {
    private static final long MAX_AGE_MILLIS = 1000;

    private final LocationController controller;

    LocationHandler(String serverUrl) {
        controller = new LocationController(null, Collections.singletonList(serverUrl),
                TilingParameters.NULL_TILING_PARAMETERS);
    }

    /**
     * Synchronized because setAuthentication and locate must run as a pair on the shared
     * controller; without it, one caller's account could be used for another caller's request.
     */
    synchronized ResultPair requestLocation(WPSAuthentication authentication,
            WPSStreetAddressLookup streetAddress, ScanSnapshot requestData) {
        controller.setAuthentication(authentication);
        return controller.locate(requestData, true,
                streetAddress != WPSStreetAddressLookup.WPS_NO_STREET_ADDRESS_LOOKUP, MAX_AGE_MILLIS, null);
    }
}
