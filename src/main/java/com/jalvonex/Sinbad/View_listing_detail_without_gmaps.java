/*
 * Displays one entry of the list that the application object keeps under "browse-list", chosen by
 * the intent's "position" extra, with its text fields and a map drawn by a bundled HTML page in a
 * WebView. onCreate fills the views, loads the asset page, and attaches the web clients and the
 * buttons. initMap then hands the page a position object built from the item and from the
 * "lat"/"lon" system properties. An OK result for request 26214 makes the item
 * AppState.currentItem and opens View_new_message, but only when LocationService reports a
 * location.
 */
package com.jalvonex.Sinbad;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvonex.Sinbad.core.AppInitializer;
import com.jalvonex.Sinbad.core.AppState;
import com.jalvonex.Sinbad.models.bean.BrowseItem;
import com.jalvonex.common.app.MTApplication;
import com.jalvonex.common.util.SystemUtil;
import com.jalvonex.location.LocationService;
import com.analytics.agent.AnalyticsAgent;

import java.util.List;

public class View_listing_detail_without_gmaps extends Activity {

    /**
     * Taken from the shared browse list in onCreate; initMap does nothing while it is null.
     */
    BrowseItem browseItem;

	/**
	 * Index into the "browse-list" list; it stays 0 when the intent carries no extras.
	 */
	private int listPosition;
	
	private MTApplication app;
	private Drawable normalIcon;
	private Drawable highlightIcon;
	private Button actionButton;
	private Button secondActionButton;
	
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    }
    
    /**
     * Must run after setContentView, because both buttons are looked up in the inflated layout.
     */
    private void initButtons() {
        actionButton = (Button) this.findViewById(R.id.listing_detail_action_button);
        actionButton.setOnClickListener(new AskClickListener(this));  
        
        secondActionButton = (Button) this.findViewById(R.id.listing_detail_second_action_button);
        secondActionButton.setOnClickListener(new ListingCloseListener(this));
    }
	
    // Passes the own position and the item's position to the map page's init() script.
    final void initMap(WebView web) {
    	
    	if(browseItem == null )
    		return;
    	
    	int zoomRate = AppInitializer.zoomForDistance(browseItem.distance);
		SystemUtil.logDebugDefault("zoomRate="+zoomRate);
		// Read from JVM system properties; an unset property gives null, which the concatenation
		// below writes as "null".
		String lat = System.getProperty("lat");
		String lon = System.getProperty("lon");
		
		// Example: zoomRate 14, own position 10.5/20.25 and item at 10.6/20.3 give {'isMarkMyPos':
		// 1,'zoomRate': 14,'myPos': {'lat':
		// '10.5','lon':'20.25'},'reqPos':[{'msg':'0','lat':'10.6','lon':'20.3'},]}, with each
		// marker entry ending in a comma.
		StringBuilder str = new StringBuilder();
		str.append("{");
		str.append("'isMarkMyPos': 1,");
		str.append("'zoomRate': ").append(zoomRate).append(",");
		str.append("'myPos': {'lat': '"+lat+"','lon':'"+lon+"'},");
		str.append("'reqPos':[");
		final int id = 0;
		str.append("{'msg':'"+id+"','lat':'"+browseItem.latitude+"','lon':'"+browseItem.longitude+"'},");
		
		str.append("]");
		str.append("}");
		// A javascript: URL runs inside the page that is already loaded, so init must be defined
		// by yhgmap.html when this is called.
		web.loadUrl("javascript:init("+str.toString()+");");
		SystemUtil.logDebugDefault("javascript:init("+str.toString()+");");
		web.requestFocus();
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result for request code 26214 is acted on; every other result is ignored.
		if(resultCode == RESULT_OK )
		{
			if ( requestCode == 26214) {
				// Stored before launching because View_new_message reads AppState.currentItem when
				// its parent is "View_listing_detail".
				AppState.currentItem = browseItem;
				
				if(LocationService.hasLocation()){
					
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("parent", "View_listing_detail");
					intent.setClass(View_listing_detail_without_gmaps.this, View_new_message.class);
					intent.putExtras(bundle);
					startActivity(intent);
					
				}else{
					Toast.makeText(getApplicationContext(), "抱歉，无法获取到您的地理位置信息，暂时无法应答。", Toast.LENGTH_LONG).show();
				}
			}
		}
		
	}
	ProgressBar loadingBar;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsAgent.onActivityCreate(this);
		setContentView(R.layout.listing_item_detail_without_gmaps);

		normalIcon = getResources().getDrawable(R.drawable.ic_yellow_loc_normal);
		highlightIcon = getResources().getDrawable(R.drawable.ic_yellow_loc_pressed);
		
		TextView titleText = (TextView) this.findViewById(R.id.listing_detail_title_text);
		TextView contentText = (TextView) this.findViewById(R.id.listing_detail_content_text);		
		TextView priceText = (TextView) this.findViewById(R.id.listing_detail_price_text);
		TextView stoptimeText = (TextView) this.findViewById(R.id.listing_detail_stoptime_text);
		
		loadingBar = (ProgressBar) this.findViewById(R.id.loading_bar);
		
		app = (MTApplication) getApplication();
        Bundle theBundle = this.getIntent().getExtras();
        if ( theBundle != null ) {
        	this.listPosition = theBundle.getInt("position");
        }
        
        // An unchecked cast of the shared list. When the list is absent, the activity finishes
        // before any view is filled. listPosition must be a valid index, or get throws
        // IndexOutOfBoundsException.
        List<BrowseItem> items = (List<BrowseItem>)app.getValue("browse-list");
        if(null != items ){
        	this.browseItem = items.get(this.listPosition);
        }else{
        	finish();
        	return;
        }
		
		titleText.setText(this.browseItem.title);
		contentText.setText(this.browseItem.content);		
		priceText.setText("￥"+this.browseItem.price);
		stoptimeText.setText(this.browseItem.stoptime);
			
		WebView web = (WebView) this.findViewById(R.id.yhg_map);
		web.getSettings().setJavaScriptEnabled(true);
		web.getSettings().setAllowFileAccess(true);
		web.setVisibility(View.VISIBLE);
		web.loadUrl("file:///android_asset/yhgmap.html");
		
		web.setWebChromeClient(new DetailWebChromeClient(this));
		
		web.setWebViewClient(new PageFinishedClient(this));
		
 
        initButtons();
        AppState.activities.add(this);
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
