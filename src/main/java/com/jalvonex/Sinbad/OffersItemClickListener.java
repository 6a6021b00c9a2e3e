/*
 * Opens the offer detail for the tapped row. It stores that offerer's user id in shared state and
 * passes their phone number as the "tel" extra.
 */
package com.jalvonex.Sinbad;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalvonex.Sinbad.models.bean.ResponseItem;
import com.jalvonex.Sinbad.core.AppState;
import com.jalvonex.common.util.SystemUtil;

class OffersItemClickListener implements
		AdapterView.OnItemClickListener {
	final View_offers_list owner;

	OffersItemClickListener(View_offers_list owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		Intent intent = new Intent();
		// The id equals the position (see OffersAdapter.getItemId), so the cast indexes offers
		// directly. The global AppState.cache.userId is then read by AcceptOfferThread and
		// SendMessageThread.
		AppState.cache.userId=((ResponseItem)owner.offers.get((int)id)).userId;
		// The offerer's number rides along as "tel".
		intent.putExtra("tel", ((ResponseItem)owner.offers.get((int)id)).tel);
		SystemUtil.logDebugDefault("ShareCache.someone_chat.user_id -->"
				+ AppState.cache.userId);

		intent.setClass(owner, View_offer_detail.class);
		owner.startActivity(intent);
	}
}
