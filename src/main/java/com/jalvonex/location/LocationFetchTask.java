/*
 * Runs on its own thread after a fix. It sends a GET to Config.offsetUrl with the service's
 * current latitude and longitude and parses the comma-separated reply into corrected coordinates.
 * These are stored on the service, in the lat_loc and lon_loc system properties and in
 * preferences, and FeatureFlags.hasCorrectedLocation is raised. Any exception along the way is
 * logged and ends the task.
 */
package com.jalvonex.location;

import android.util.Log;

import com.jalvonex.Sinbad.core.AppInitializer;
import com.jalvonex.Sinbad.core.FeatureFlags;
import com.jalvonex.common.http.HttpHelper;
import com.jalvonex.config.Config;

import java.io.InputStream;

class LocationFetchTask implements Runnable {

	final LocationCallback callback;
	
	LocationFetchTask(LocationCallback callback){
		this.callback = callback;
	}
	
	@Override  
    public void run() {  
        String url = Config.offsetUrl + "?"  
                + "lat=" + callback.service.latitude + "&lon=" + callback.service.longitude;  
 
        HttpHelper helper = new HttpHelper();  
        InputStream is = helper.fetchStream(url);  
        try {  
            // If fetchStream returned null, readStream catches the failed read and yields an empty
            // string, so the parsing below is skipped.
            String result = callback.service.readStream(is);  

            if (result.length() > 11) {  
                int len = result.indexOf(",");  
                int len2 = result.length();  
                // Drops six characters before the comma and seven at the end: with the comma at
                // index 15 of a 33-character reply, latitude is characters 0–8 and longitude
                // characters 16–25. A reply without a comma makes substring throw, and the catch
                // logs it.
                callback.service.latitude = result.substring(0, len - 6);  
                callback.service.longitude = result.substring(len + 1, len2 - 7);
                System.setProperty("lat_loc", callback.service.latitude);
        		System.setProperty("lon_loc", callback.service.longitude);
                callback.service.saveLocation(callback.service.context, callback.service.latitude, callback.service.longitude);
                FeatureFlags.hasCorrectedLocation = true;
            }  
            Log.e("LOC", "GOT LOCATION FROM XPS (" +callback.service.latitude+ "," +callback.service.longitude+ ")");
            
            if(AppInitializer.isInitialized(callback.service.context)){
        		AppInitializer.initialize(callback.service.context);
        	}
            
            is.close();  
        } catch (Exception e) { 
            Log.e("jiupian error", e.toString());  
        }  
        
    }
}
