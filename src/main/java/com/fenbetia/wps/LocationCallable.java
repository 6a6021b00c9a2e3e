package com.fenbetia.wps;

import com.fenbetia.ResultPair;

import java.util.concurrent.Callable;

/**
 * Callable that requests a location from the handler.
 */
class LocationCallable implements Callable {
    final LocationHandler handler;
    final WPSAuthentication authentication;
    final WPSStreetAddressLookup streetAddress;
    final ScanSnapshot requestData;

    /**
     * Constructor
     *
     * @param handler the handler that will perform the update
     * @param authentication the authentication data
     * @param streetAddress the street address lookup type
     * @param requestData the scan data to process
     */
    LocationCallable(LocationHandler handler, WPSAuthentication authentication,
            WPSStreetAddressLookup streetAddress, ScanSnapshot requestData) {
        this.handler = handler;
        this.authentication = authentication;
        this.streetAddress = streetAddress;
        this.requestData = requestData;
    }

    /**
     * Typed version of {@link #call()}
     */
    public ResultPair locate() {
        return handler.requestLocation(authentication, streetAddress, requestData);
    }

    /* (non-Javadoc)
     * @see java.util.concurrent.Callable#call()
     */
    @Override
    public Object call() {
        return locate();
    }
}
