/*
 * Status of a location attempt; LookupJob reads a location only with WPS_OK.
 */
package com.fenbetia.wps;

public enum WPSReturnCode {
    WPS_OK,
    /** the scan saw no access point */
    WPS_ERROR_NO_WIFI_IN_RANGE,
    /** no access point of the scan could be located */
    WPS_ERROR_LOCATION_CANNOT_BE_DETERMINED
}
