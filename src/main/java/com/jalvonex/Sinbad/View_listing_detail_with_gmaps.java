/*
 * Detail screen for one browse item, chosen by the position extra from the application's
 * "browse-list". onCreate fills the text fields and wires three buttons to listener classes.
 * onActivityResult handles an OK result for request code 26214 by storing the item in
 * AppState.currentItem. It then opens View_new_message, or shows a toast when no location is
 * known.
 */
package com.jalvonex.Sinbad;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.agent.AnalyticsAgent;
import com.jalvonex.Sinbad.core.AppState;
import com.jalvonex.Sinbad.models.bean.BrowseItem;
import com.jalvonex.common.app.MTApplication;
import com.jalvonex.location.LocationService;

import java.util.List;

public class View_listing_detail_with_gmaps extends Activity {
	private TextView distanceView;
	private TextView addressView;
	private TextView priceView;
	private TextView stopTimeView;
	private TextView finishView;
	private TextView titleView;
	int position;
	BrowseItem item;
	private MTApplication app;
	private Drawable photoDrawable;
	private Drawable mapDrawable;
	private Button contactButton;
	private Button callButton;
	private Button mapButton;

	/**
	 * Button fields and the listeners they get differ in name: callButton is menu_message with
	 * DetailMessageListener, and mapButton is menu_cancel with DetailCloseListener.
	 */
	private void bindButtons() {
		callButton = (Button) findViewById(R.id.menu_message);
		callButton.setOnClickListener(new DetailMessageListener(this));
		mapButton = (Button) findViewById(R.id.menu_cancel);
		mapButton.setOnClickListener(new DetailCloseListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	             // Only RESULT_OK with request code 26214 does anything; every other result is
	             // ignored.
	             switch (resultCode) {
	             case RESULT_OK:
	                if(requestCode == 26214){
	                	// currentItem is set before the location check, so it changes even when
	                	// the message screen does not open.
	                	AppState.currentItem = item;
	                	//if has location
	        			if(LocationService.hasLocation()){
	                	
		                	Intent intent = new Intent();  
		                    Bundle bundle = new Bundle();              
		                    bundle.putString("parent","View_listing_detail");
		                    intent.setClass(View_listing_detail_with_gmaps.this,
		                            View_new_message.class);      
		                    intent.putExtras(bundle);
		                    startActivity(intent);
	        			}
	        			else{
	              		  Toast mToast = Toast.makeText(getApplicationContext(), "抱歉，无法获取到您的地理位置信息，暂时无法应答。", Toast.LENGTH_LONG);
	              		  mToast.show();
	        			}
	                 }
	             default:
	            	 break;
	             }
	}
	
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		AnalyticsAgent.onActivityCreate(this);

		setContentView(R.layout.browse_item_detail);
		photoDrawable = this.getResources().getDrawable(R.drawable.m_map);
		mapDrawable = this.getResources().getDrawable(R.drawable.m_me_map);
		titleView = (TextView) findViewById(R.id.view_record_title);
		// Field names differ from their view ids and content: priceView shows item.content,
		// stopTimeView shows the price and finishView shows the stop time, matching the ids rather
		// than the names.
		priceView = (TextView) findViewById(R.id.view_record_content);
		stopTimeView = (TextView) findViewById(R.id.view_record_price);
		finishView = (TextView) findViewById(R.id.view_record_stoptime);
		addressView = (TextView) findViewById(R.id.view_record_extra);
		distanceView = (TextView) findViewById(R.id.view_record_distance);
		
		app = (MTApplication)this.getApplication();

		Bundle bundle =  this.getIntent().getExtras();
		// With no extras bundle, position stays 0 and the first list item is shown.
		if(bundle != null){
			position = bundle.getInt("position");
		}
		Object list = app.getValue("browse-list");
		if(list != null){
			// An out-of-range position makes get throw here.
			item = ((List<BrowseItem>)list).get(position);		
		}
		else {
			this.finish();
			return;
		}

		titleView.setText(item.title);
		priceView.setText(item.content);
		// The price is shown after a fullwidth currency sign.
		stopTimeView.setText("￥"+item.price);
		finishView.setText(item.stoptime);
		
		addressView.setText("位置："+item.loc);
		distanceView.setText("距离 " + item.distance);
		
		contactButton = (Button) findViewById(R.id.menu_contact);
		// menu_contact opens the map through DetailShowMapListener.
		contactButton.setOnClickListener(new DetailShowMapListener(this));
		bindButtons();
		AppState.activities.add(this);
	}
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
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
