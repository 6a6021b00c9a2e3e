/*
 * Map screen showing one browse item and the device's position. onCreate takes the item at the
 * intent's position from the application's "browse-list" and sets the zoom from the item's
 * distance via AppInitializer.zoomForDistance. It then builds the current point from the lat and
 * lon system properties and calls showMarkers, which draws both markers and centres the map
 * between them. With no position or no list, it finishes before touching the map.
 */
package com.jalvonex.Sinbad;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Button;

import com.analytics.agent.AnalyticsAgent;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;
import com.jalvonex.Sinbad.core.AppInitializer;
import com.jalvonex.Sinbad.models.bean.BrowseItem;
import com.jalvonex.common.app.MTApplication;
import com.jalvonex.common.util.SystemUtil;

import java.util.List;

public class ShowMap extends MapActivity {
	private Drawable itemMarker;
	private Drawable myMarker;
	private int position;
	private BrowseItem item;
	private MTApplication app;
	
	/**
	 * MapActivity requires this; no route is drawn here.
	 */
	@Override
	protected boolean isRouteDisplayed() {		
		return false;
	}

	/**
	 * Clears the existing overlays so repeated calls do not stack markers, then adds one overlay
	 * for the item and one for the user, each with its own drawable.
	 */
	private void showMarkers(MapView mapView, BrowseItem result, GeoPoint currGp) {
		if(result != null){
			List<Overlay> mapOverlays = mapView.getOverlays();
			mapOverlays.clear();
	        MapItemOverlay itemOverlay = new MapItemOverlay(this, itemMarker);
			// Converts degrees to the integer microdegrees GeoPoint takes, so 31.2304 × 1E6 gives
			// 31230400, with the cast truncating toward zero. Double.valueOf throws on non-numeric
			// text.
			int latitude = (int)(Double.valueOf(result.latitude)*1E6);
			int longitude = (int)(Double.valueOf(result.longitude)*1E6);
			
			GeoPoint point = new GeoPoint(latitude, longitude);
			OverlayItem itemOverlayItem = new OverlayItem(point, "item", "snippet_item");	        
			SystemUtil.logDebugDefault("marker:("+result.latitude+","+result.longitude+")");
	        itemOverlay.addItem(itemOverlayItem);
	        mapOverlays.add(itemOverlay);
	        
	        MapItemOverlay myOverlay = new MapItemOverlay(this, myMarker);
			OverlayItem myOverlayItem = new OverlayItem(currGp, "mypos", "snippet_mypos");	        
			SystemUtil.logDebugDefault("my pos marker:("+currGp.getLatitudeE6()+","+currGp.getLongitudeE6()+")");
	        myOverlay.addItem(myOverlayItem);
	        mapOverlays.add(myOverlay);
	        
			// The centre is the per-axis average in microdegrees; for example, latitudes 31000000
			// and 31200000 give 31100000.
			GeoPoint midpoint = new GeoPoint((currGp.getLatitudeE6()+ latitude)/2, (currGp.getLongitudeE6() + longitude)/2);
			mapView.getController().animateTo(midpoint);
		}
	}
	
	private Button backButton;
	
	public void onBackPressed() {
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AnalyticsAgent.onActivityCreate(this);

		setContentView(R.layout.map);
		itemMarker = this.getResources().getDrawable(R.drawable.m_map);
		myMarker = this.getResources().getDrawable(R.drawable.m_me_map);
		
		app = (MTApplication)this.getApplication();

		//CLOSE
		backButton = (Button) findViewById(R.id.map_bar_btn_finish);
		backButton.setOnClickListener(new MapCloseListener(this));

		
		// A value of -1 means the extra was absent.
		position = this.getIntent().getIntExtra("position",-1);
		if(position == -1){
			this.finish();
			return;
		}
		Object list = app.getValue("browse-list");
		if(list != null){
			// position must lie within the list, or get throws.
			item = ((List<BrowseItem>)list).get(position);		
		}
		else {
			this.finish();
			return;
		}
		
		MapView mapView = (MapView) findViewById(R.id.mapview);
		mapView.setBuiltInZoomControls(false);
		MapController mapController = mapView.getController();
		int zoomRate = AppInitializer.zoomForDistance(item.distance);
		
		SystemUtil.logDebugDefault("zoomRate="+zoomRate);
		
		mapController.setZoom(zoomRate);
		
		// Both properties must be set and numeric, because Double.valueOf throws on null or
		// non-numeric text.
		String lat = System.getProperty("lat");
		String lon = System.getProperty("lon");
		int lat_p = (int)(Double.valueOf(lat)*1E6);
		int lot_p = (int)(Double.valueOf(lon)*1E6);		
		GeoPoint currGp = new GeoPoint(lat_p, lot_p);

		if(item != null){
			showMarkers(mapView, item, currGp);
			
		    // Schedules a redraw so the new overlays appear.
		    mapView.postInvalidate();
		}
		

	}
	
	@Override
    protected void onPause() {
        super.onPause();
        AnalyticsAgent.onActivityPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsAgent.onActivityResume(this);
        
    }

}
