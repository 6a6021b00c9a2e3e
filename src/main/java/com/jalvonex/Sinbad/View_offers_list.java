/*
 * onCreate fills the header from AppState.profile, gives the list its OffersAdapter and click
 * listener, starts OffersLoadThread, and then shows the progress dialog. updateCount turns the
 * offers list into the count label and the empty hint. The activity stays in AppState.activities
 * from onCreate until onDestroy.
 */
package com.jalvonex.Sinbad;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvonex.Sinbad.core.AppState;
import com.analytics.agent.AnalyticsAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists all offers to the item in AppState.profile. Loading runs on a thread while a progress
 * dialog is shown.
 */
public class View_offers_list extends Activity {
	LayoutInflater inflater;
	TextView countView;
	ListView listView;
	Button closeButton;
	/**
	 * Created with this activity during construction, before onCreate attaches it to the list.
	 */
	OffersAdapter adapter = new OffersAdapter(this);
	/**
	 * Starts as an empty raw list; updateCount treats null as zero offers.
	 */
	List offers = new ArrayList();
	ProgressDialog progressDialog;
	
	Handler handler = new OffersListHandler(this);
	
	
	private void initCloseButton() {
		closeButton = (Button) this.findViewById(R.id.offers_list_close_button);
		closeButton.setOnClickListener(new OffersCloseListener(this));
	}
	
	private void bindHeader() {
		RelativeLayout header = (RelativeLayout) findViewById(R.id.offer_detail_header);
		TextView statusText = (TextView) findViewById(R.id.status_text);
		TextView priceText = (TextView) findViewById(R.id.price_text);
		TextView stoptimeText = (TextView) findViewById(R.id.stoptime_text);
		
		// A backgroundResId of 0 or less means none is set, and the layout's own background is
		// kept.
		if (AppState.profile.backgroundResId > 0) header.setBackgroundResource(AppState.profile.backgroundResId);
		statusText.setText("您的出价");
		priceText.setText(AppState.profile.priceStr);
		stoptimeText.setText(AppState.profile.commodityDated);
		
		TextView titleText = (TextView) findViewById(R.id.offer_detail_title_text);
		TextView contentText = (TextView) findViewById(R.id.offer_detail_content_text);
		
		titleText.setText(AppState.profile.title);
		contentText.setText(AppState.profile.commodityDescribe);
	}

	/**
	 * A null list shows "0人应答" and reveals the empty hint. Otherwise the size is used, so 3 offers
	 * give "3人应答", and an empty non-null list gives "0人应答" without the hint.
	 */
	final void updateCount() {
		if(offers == null){
			countView.setText("0人应答");
			showEmpty();
		}else{
			countView.setText(offers.size()+"人应答");
		}
	}
	
	private void showEmpty(){
		// Only made visible here; nothing in this class hides it again.
		View hint = findViewById(R.id.offer_list_empty_hint);
		hint.setVisibility(View.VISIBLE);
	}
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsAgent.onActivityCreate(this);
        this.setContentView(R.layout.offers_list_view);
        
        inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        countView = (TextView) findViewById(R.id.offers_list_count_view);
        listView = (ListView) findViewById(R.id.offers_list_view);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new OffersItemClickListener(this));
        
        bindHeader();
        initCloseButton();
        new OffersLoadThread(this).start();
        // progressDialog is assigned only after the load thread has started.
        this.progressDialog = new ProgressDialog(View_offers_list.this);
        progressDialog.setMessage("正在加载中...");
        progressDialog.setIndeterminate(false);
        progressDialog.show();
        AppState.activities.add(this);
    }
    
    @Override
    protected void onDestroy() {
    	// Removing here pairs with the add in onCreate, so the shared list does not keep a
    	// finished screen.
    	AppState.activities.remove(this);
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
