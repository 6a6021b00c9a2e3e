/*
 * Shows my offer on a want and the chat about it. bindHeader fills the header from
 * AppState.settings, and onCreate wires up the message list and the buttons and starts
 * OfferLoadThread. loadDetail fetches the reply into detail, tel and messages. The inherited
 * handler carries two tasks, refreshTask and pollTask: onResume posts them and onPause removes
 * them, so neither stays queued while the screen is in the background. loadDetail reads
 * user.userId, so onCreate loads user before it starts anything that is handed this activity.
 */
package com.jalvonex.Sinbad;

import android.content.Context;
import android.os.Bundle;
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
import com.analytics.agent.AnalyticsAgent;

/**
 * My offer on the want in AppState.settings: the conversation with its owner
 * (AppState.cache.userId), polled while the screen is in the foreground.
 */
public class View_provide_detail extends ChatDetailActivity {

	ListView listView;
	MyResponseDetail detail = null;

	/**
	 * Reads only AppState.settings, so the want must be stored there before this activity starts;
	 * nothing here waits for the network.
	 */
	private void bindHeader() {
		RelativeLayout header = (RelativeLayout) findViewById(R.id.item_status_box);
		TextView statusText = (TextView) findViewById(R.id.item_status);
		TextView priceText = (TextView) findViewById(R.id.item_price);
		TextView stoptimeText = (TextView) findViewById(R.id.item_stoptime);

		header.setBackgroundResource(AppState.settings.backgroundResId);
		statusText.setText(AppState.settings.imageUrl);
		priceText.setText(AppState.settings.priceStr);
		stoptimeText.setText(AppState.settings.commodityDated);

		TextView titleText = (TextView) findViewById(R.id.item_title);
		TextView contentText = (TextView) findViewById(R.id.item_content);

		titleText.setText(AppState.settings.title);
		contentText.setText(AppState.settings.commodityDescribe);
	}

	private void initButtons() {
		Button backButton = (Button) this.findViewById(R.id.btn_view_provide_detail_back);
		Button callButton = (Button) this.findViewById(R.id.btn_call);
		Button messageButton = (Button) this.findViewById(R.id.btn_message);
		backButton.setOnClickListener(new OfferCloseListener(this));
		callButton.setOnClickListener(new CallClickListener(this));
		messageButton.setOnClickListener(new MessageClickListener(this, "View_provide_detail"));
	}

	// is_received from the server: "y" once the owner accepted my offer.
	final void showAccepted() {
		// Only ever turns the tip on. With no detail yet, or any value other than "y", it leaves
		// the tip as it is, and putting the literal first makes a null isReceived simply false.
		if (detail != null && "y".equals(detail.isReceived)) {
			findViewById(R.id.layout_provide_detail_tip).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AnalyticsAgent.onActivityCreate(this);
		this.setContentView(R.layout.view_provide_detail);

		// These inherited fields are set before OfferLoadThread starts, because the thread is
		// handed this activity and loadDetail needs user.
		inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		user = SessionStore.loadUser(this);
		itemId = AppState.settings.itemID;
		handler = new ProvideHandler(this);

		bindHeader();

		new OfferLoadThread(this).start();
		listView = (ListView) this.findViewById(R.id.list_messages);
		adapter = new ChatAdapter(this);
		listView.setAdapter(adapter);
		initButtons();

		refreshTask = new ChatRefreshRunnable(this);
		pollTask = new OfferPollRunnable(this);

		highlightColor = getResources().getColor(R.color.text_price_highlight);
		normalColor = getResources().getColor(R.color.text_price_normal);
		AppState.activities.add(this);
	}

	@Override
	protected void onPause() {
		// Clearing active and removing both tasks stops polling in the background; onResume posts
		// each task once again, so every return to the foreground restarts polling a single time.
		active = false;
		handler.removeCallbacks(refreshTask);
		handler.removeCallbacks(pollTask);
		super.onPause();
		AnalyticsAgent.onActivityPause(this);
	}

	@Override
	protected void onResume() {
		active = true;
		handler.post(refreshTask);
		handler.post(pollTask);
		super.onResume();
		AnalyticsAgent.onActivityResume(this);
	}

	// The same call as View_offer_detail.loadDetail, from the offerer's side: the want's owner
	// (AppState.settings.userId) is also the other party.
	final void loadDetail() {
		// The arguments are the owner's id, the want's id, my id and AppState.cache.userId. detail
		// is overwritten even with null, which makes showAccepted do nothing until a later load
		// succeeds.
		detail = ApiClient.getResponseDetail(AppState.settings.userId, AppState.settings.itemID,
				user.userId, AppState.cache.userId);
		if (detail != null) {
			// On a null reply, tel and messages keep their earlier values. messages is replaced
			// only when the server sent a list, so a reply without items never empties the chat.
			tel = detail.tel;
			if (detail.items != null)
				messages = detail.items;
		}
	}
}
