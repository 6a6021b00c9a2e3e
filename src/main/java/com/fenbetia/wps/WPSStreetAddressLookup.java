/*
 * Offers a single choice: no street address lookup.
 */
package com.fenbetia.wps;

enum WPSStreetAddressLookup {
    WPS_NO_STREET_ADDRESS_LOOKUP
}
