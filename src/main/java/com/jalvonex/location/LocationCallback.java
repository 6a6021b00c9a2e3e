/*
 * Receives fixes from the XPS client for LocationService. The first fix is stored on the service,
 * copied into the lat and lon system properties and persisted, and then the request stops. When
 * the request finishes, done starts a background LocationFetchTask that sends these coordinates to
 * the offset service.
 */
package com.jalvonex.location;

import com.jalvonex.common.util.SystemUtil;
import com.fenbetia.wps.WPSContinuation;
import com.fenbetia.wps.WPSLocation;
import com.fenbetia.wps.WPSPeriodicLocationCallback;
import com.fenbetia.wps.WPSReturnCode;

class LocationCallback implements WPSPeriodicLocationCallback { 
    
	final LocationService service;
	
	LocationCallback(LocationService service){
		this.service = service;
	}

	@Override  
    public void done() {  
        new Thread(new LocationFetchTask(this)).start();  
    }  

    @Override  
    public WPSContinuation handleError(WPSReturnCode error) { 
        SystemUtil.logError("WPS", error.toString());  
        // Any error ends the request after logging; no retry happens here.
        return WPSContinuation.WPS_STOP;  
    }  

    @Override  
    public WPSContinuation handleWPSPeriodicLocation(WPSLocation location) { 
        SystemUtil.logInfo("WPS", location.toString());  
        service.latitude = String.valueOf(location.getLatitude());  
        service.longitude = String.valueOf(location.getLongitude());
        
        System.setProperty("lat", service.latitude);
		System.setProperty("lon", service.longitude);
        
        // saveLocation sets the same two system properties again before writing them to
        // preferences.
        service.saveLocation(service.context, service.latitude, service.longitude);
        /* we are done */
        return WPSContinuation.WPS_STOP;  
    }  
}
