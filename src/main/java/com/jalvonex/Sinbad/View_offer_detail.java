/*
 * Shows the user's own offer on the item held in AppState.profile, with a chat list, call, message
 * and close buttons, and a slide control. It builds on ChatDetailActivity and drives that class's
 * inherited handler, messages, adapter, and refresh and poll runnables. onCreate binds the header
 * from the profile, starts OfferLoadThread, and then sets up the list, buttons and slide. onResume
 * posts the two runnables and onPause removes them, toggling active. loadDetail fetches the detail
 * through ApiClient and swaps in its items; initLatestOffer shows the last response's price and
 * time.
 */
package com.jalvonex.Sinbad;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvonex.Sinbad.core.AppState;
import com.jalvonex.Sinbad.core.SessionStore;
import com.jalvonex.Sinbad.models.api.ApiClient;
import com.jalvonex.Sinbad.models.bean.MyResponseDetail;
import com.jalvonex.Sinbad.models.bean.ResponseItem;
import com.jalvonex.common.util.SystemUtil;
import com.analytics.agent.AnalyticsAgent;

import java.util.LinkedList;
import java.util.NoSuchElementException;

public class View_offer_detail extends ChatDetailActivity {
	
    ListView listView;

	private View bottomLayout;
    private Button slideButton;
	final int requestCode = 1110;
	/**
	 * A null list leaves the views untouched. On an empty list, getLast throws
	 * NoSuchElementException, which is logged and ends the call; a null last element also returns.
	 * Otherwise a last price of 50 shows as "￥50" beside its time.
	 */
	final void initLatestOffer(LinkedList responses) {
		if(responses!=null ){
			ResponseItem lastOne = null;
			try{
				lastOne = (ResponseItem)responses.getLast();
				if(null == lastOne ) return;
			}catch(NoSuchElementException e){
				SystemUtil.logError("MILO", "initLatestOffer empty resMessages");
				return;
			}
			TextView priceText = (TextView) this.findViewById(R.id.offer_detail_price_text);
			TextView timeText = (TextView) this.findViewById(R.id.offer_detail_time_text);
			priceText.setText("￥"+lastOne.price);			
			timeText.setText(lastOne.time);
		}
	}
	
	/**
	 * Null until loadDetail runs, then whatever the API call returned, which may be null.
	 */
	MyResponseDetail detail = null;
	// Hides the bottom bar when the want has accepted another offer.
	final void updateBottomLayout(){
		// detail must be non-null here, and loadDetail can leave it null. AppState.profile.status
		// is dereferenced directly, unlike the null-safe check in initSlide.
		if(AppState.profile.status.equals("y") && detail.isReceived.equals("n")){
			 
			// Hidden only here; nothing in this class makes the bar visible again.
			bottomLayout = this.findViewById(R.id.offer_detail_bottom_layout);
			bottomLayout.setVisibility(View.GONE);
		}
	}
	
    private void startLoadThread() {
    	new OfferLoadThread(this).start();
    }
    
	private void initSlide(){
		slideButton = (Button) this.findViewById(R.id.offer_slide_action_button);
		
		// Rerun from onResume, so the slide state follows the current AppState.profile.status.
		if("y".equals(AppState.profile.status)){
			disableSlide();
		}else{
			slideButton.setOnTouchListener(new SlideTouchListener(this));
		}
	}
    
    /**
     * Right-aligns the bottom bar with 10 pixels of right padding and disables the slide button.
     * postInvalidate asks for a redraw and may be called from any thread.
     */
    final void disableSlide(){
    	RelativeLayout bar = (RelativeLayout)this.findViewById(R.id.offer_detail_bottom_layout);
		bar.setPadding(0, 0, 10, 0);
		bar.setGravity(Gravity.RIGHT);
		bar.postInvalidate();
		
		slideButton.setEnabled(false);
    }
	private void bindHeader() {
		RelativeLayout header = (RelativeLayout) findViewById(R.id.offer_detail_header);
		TextView statusText = (TextView) findViewById(R.id.status_text);
		TextView priceText = (TextView) findViewById(R.id.price_text);
		TextView stoptimeText = (TextView) findViewById(R.id.stoptime_text);
		
		// Applied without a check, so the profile's backgroundResId must be a valid drawable
		// resource.
		header.setBackgroundResource(AppState.profile.backgroundResId);
		statusText.setText("您的出价");
		priceText.setText(AppState.profile.priceStr);
		stoptimeText.setText(AppState.profile.commodityDated);
		
		TextView titleText = (TextView) findViewById(R.id.offer_detail_title_text);
		TextView contentText = (TextView) findViewById(R.id.offer_detail_content_text);
		
		titleText.setText(AppState.profile.title);
		contentText.setText(AppState.profile.commodityDescribe);
	}
	
	private void initList() {
		listView = (ListView) this.findViewById(R.id.offer_detail_chat_list);
		adapter = new ChatAdapter(this);
        listView.setAdapter(adapter);
	}

	private void initButtons() {
		Button callButton = (Button) this.findViewById(R.id.offer_detail_call_button);
		Button backButton = (Button) this.findViewById(R.id.offer_detail_back_button);
		// Back and cancel share one close behaviour; the message button names this screen as its
		// caller.
		backButton.setOnClickListener(new OfferCloseListener(this));
		callButton.setOnClickListener(new CallClickListener(this));
		
		Button cancelButton = (Button) this.findViewById(R.id.offer_detail_cancel_button);
		cancelButton.setOnClickListener(new OfferCloseListener(this));
		
		Button messageButton = (Button) this.findViewById(R.id.btn_message);
		messageButton.setOnClickListener(new MessageClickListener(this, "View_offer_detail"));
	}
	
	final int msgRefresh = 33315;
	final int msgUpdate = 33316;
	protected void startAcceptThread() {
	        Thread accept = new AcceptOfferThread(this);
	        accept.start();
	    }
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AnalyticsAgent.onActivityCreate(this);
		this.setContentView(R.layout.offer_detail_view);
		
        inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		tel = this.getIntent().getStringExtra("tel");
        user = SessionStore.loadUser(this);
        itemId = AppState.profile.itemID;
        // Created before the runnables below, and before onResume posts them.
        handler = new OfferHandler(this);

		// user must be non-null here, because its id is logged at error level.
		Log.e("sss", user.userId+"");
		
		bindHeader();	

		// The load thread starts before initList creates the adapter and the list.
		startLoadThread();
		initList();
		initButtons();
		initSlide();
	

		refreshTask = new ChatRefreshRunnable(this);
		pollTask = new OfferPollRunnable(this);
		
		highlightColor = getResources().getColor(R.color.text_price_highlight);
		normalColor = getResources().getColor(R.color.text_price_normal);
		AppState.activities.add(this);
    }
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    }
    @Override
    protected void onPause() {
    	SystemUtil.logDebugDefault(this.getClass().getSimpleName()+" onPause()");
    	// active goes false before the pending refresh and poll runnables are removed from the
    	// handler queue.
    	active = false;
    	
    	handler.removeCallbacks(refreshTask);
    	handler.removeCallbacks(pollTask);
    	
    	super.onPause();
        AnalyticsAgent.onActivityPause(this);
    }

    @Override
    protected void onResume() {
    	initSlide();

    	SystemUtil.logDebugDefault(this.getClass().getSimpleName()+" onResume()");
    	active = true;
    	handler.post(refreshTask);
    	handler.post(pollTask);
    	super.onResume();
    	AnalyticsAgent.onActivityResume(this);
    }

	final void loadDetail(){
			
		// The request combines the profile's userId and itemID, the logged-in user's id, and
		// AppState.cache.userId. View_new_message sets that last value to the current item's
		// userId before it opens View_provide_detail.
		final int userIdA = AppState.profile.userId;
		
		int userIdB = user.userId;
		detail = ApiClient.getResponseDetail(userIdA, AppState.profile.itemID, userIdB, AppState.cache.userId);
		
		// When detail or its items is null, messages keeps its previous list, which starts as an
		// empty LinkedList.
		if(detail != null){			
			if(detail.items != null)
				messages = detail.items;
		}
	}
}
