/*
 * Launch screen that runs app initialization, loads the saved location, starts a LocationService
 * and WarnService, and posts a delayed message to SplashHandler. launchNext picks the next screen.
 * It opens LogoHelp when hasRun is unset. After the first run, it opens MyLocation when the maps
 * library is present and isShowLoc is on, and Main otherwise, then finishes this screen.
 */
package com.jalvonex.Sinbad;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;

import com.analytics.agent.AnalyticsAgent;
import com.jalvonex.Sinbad.core.AppInitializer;
import com.jalvonex.Sinbad.core.AppState;
import com.jalvonex.Sinbad.core.FeatureFlags;
import com.jalvonex.location.LocationService;

public class Splash extends Activity {

    private Handler handler = new SplashHandler(this);

    Intent launchIntent;

    private void startWarnService(){
        Intent warnService = new Intent(this.getApplicationContext(), WarnService.class);
        startService(warnService);
    }

    final void launchNext(){
        launchIntent = new Intent();

        FeatureFlags.testMode = false;     
        
        SharedPreferences prefs = getSharedPreferences("sinbad", MODE_PRIVATE);
        // Sets the property only when the maps library is found. It is not cleared here, so a
        // value set earlier in the process remains.
        if(hasGoogleMaps()){
      		System.setProperty("isHaveGoogle", "true");
		}
        // hasRun and isShowLoc live in the same "sinbad" preferences that Settings uses.
        if (prefs.getBoolean("hasRun", false)){
        	if("true".equals(System.getProperty("isHaveGoogle", "false")) && prefs.getBoolean("isShowLoc", true)){
        		launchIntent.setClass(this, MyLocation.class);
        		launchIntent.putExtra("from", 0);
        	}else{
        		launchIntent.setClass(this, Main.class);
        	}
        }else{
            launchIntent.setClass(this, LogoHelp.class);
            launchIntent.putExtra("from", 0);
        }            
        this.startActivity(launchIntent);

        this.finish();
    }

    private void startSplashTimer(){
    	new LocationService().start(this);
    	
        // The handler receives the message after 3000 ms.
        handler.sendEmptyMessageDelayed(8208, 3000L);
    }

    
    /**
     * Probes for the maps library by loading MapActivity by name; any exception, such as
     * ClassNotFoundException, counts as absent.
     */
    public boolean hasGoogleMaps() {
        boolean mapsSupported = true;
        try {
            Class.forName("com.google.android.maps.MapActivity");
        } catch (Exception e) {
            mapsSupported = false;
        }
        return mapsSupported;
    } 
    
    @Override
    public void onBackPressed() {
    	if(AppInitializer.isInitialized(this)){
	    	AppInitializer.initialize(this);
		}
    	finish();
    	// Ends the whole process after finishing, not just this activity.
    	Process.killProcess(Process.myPid());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        AnalyticsAgent.onActivityCreate(this);

        this.setContentView(R.layout.splash);
        if (!AppInitializer.isInitialized(this)) {
            AppInitializer.initialize(this);
        }
        LocationService.loadSavedLocation(this);
        
        FeatureFlags.debugEnabled = false;
    	
        startSplashTimer();
        startWarnService();
        AppState.activities.add(this);
    }

}
