/*
 * Drives an XPS location request and keeps the last coordinates as strings shared with
 * LocationCallback and LocationFetchTask. start creates the XPS client on first use and publishes
 * the abort handler as AppState.mainHandler. Results then flow through the callback into
 * saveLocation, which mirrors them into the lat and lon system properties and the sinbad
 * preferences file. hasLocation checks only the system property, so in a new process it reports
 * false until loadSavedLocation or a new fix sets it.
 */
package com.jalvonex.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.jalvonex.Sinbad.core.AppState;
import com.jalvonex.config.Config;
import com.fenbetia.wps.WPSAuthentication;
import com.fenbetia.wps.WPSPeriodicLocationCallback;
import com.fenbetia.wps.XPS;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class LocationService{
	Context context = null;
	XPS xpsClient;  
    private WPSAuthentication auth = new WPSAuthentication("YOUR_SKYHOOK_USERNAME",  
            "YOUR_SKYHOOK_REALM");  
    
    private WPSPeriodicLocationCallback locationCallback = new LocationCallback(this);

	private Handler handler = new LocationHandler(this);

    String latitude = null;
    
    String longitude = null;

	
	/**
	 * Copies the stream one byte at a time and decodes it with the platform default charset; after
	 * a read error it returns whatever was read before it.
	 */
	public String readStream(InputStream inputStream) {  
        ByteArrayOutputStream bo = new ByteArrayOutputStream();  
        try {  
            int i = -1;  
            while ((i = inputStream.read()) != -1) {  
                bo.write(i);  
            }  
            bo.close();  
        } catch (Exception e) {  
            e.printStackTrace();  
        }  
        return bo.toString();  
	}
	
	public void start(Context context) {
		this.context  = context;
		// The client and handler are set up once; later start calls only update the context and
		// issue a new request with the same callback.
		if(xpsClient == null){
			xpsClient = new XPS(context, Config.wpsUrl);
			AppState.mainHandler = handler;
		}
		xpsClient.getXPSLocation(auth, 60, 250, locationCallback);
	}

	
	public static void saveLocation(Context context, String lat, String lon){
		System.setProperty("lat", lat);
		System.setProperty("lon", lon);
		
		SharedPreferences.Editor edit = context.
				getSharedPreferences("sinbad", Context.MODE_PRIVATE).edit();            
        edit.putString("lat", lat);
        edit.putString("lon", lon);
        // commit writes synchronously, so the calling thread waits until the preferences file is
        // written.
        edit.commit();
	}
	
	public static boolean hasLocation(){
		return !"".equals(System.getProperty("lat", ""));
	}
	
	public static void loadSavedLocation(Context context){
		SharedPreferences settings = context.getSharedPreferences("sinbad", Context.MODE_PRIVATE);
		// Falls back to a fixed default pair when nothing was saved, then republishes the pair
		// through saveLocation so the system properties are set again.
		String lat = settings.getString("lat", "39.9042140");
        String lon = settings.getString("lon", "116.4074130");
        saveLocation(context, lat, lon);
	}
 
}
