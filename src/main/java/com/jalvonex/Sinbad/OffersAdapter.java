/*
 * Shows owner.offers as profile_provides_meta rows, each with price, content and distance from its
 * ResponseItem. The row position also serves as its id, which OffersItemClickListener uses to find
 * the offer.
 */
package com.jalvonex.Sinbad;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvonex.Sinbad.models.bean.ResponseItem;

class OffersAdapter extends BaseAdapter {
	final View_offers_list owner;

	OffersAdapter(View_offers_list owner) {
		this.owner = owner;
	}

	@Override
	public int getCount() {

		// A null offers list, as before OffersLoadThread has finished, shows as an empty list.
		if (owner.offers == null)
			return 0;
		else
			return owner.offers.size();
	}

	@Override
	public Object getItem(int arg0) {
		return owner.offers.get(arg0);
	}

	@Override
	public long getItemId(int positon) {
		// Returning the position lets a click listener index owner.offers with the id.
		return positon;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated for every call and convertView is ignored.
		View v = owner.inflater.inflate(R.layout.profile_provides_meta,
				null);

		TextView priceView = (TextView) v.findViewById(R.id.txt_listing_price);
		TextView titleView = (TextView) v.findViewById(R.id.txt_listing_body);
		TextView distanceView = (TextView) v
				.findViewById(R.id.txt_listing_distance);

		// The yuan sign is added in front of the stored price, so a price of "25" shows as "￥25".
		priceView.setText("￥"+((ResponseItem)owner.offers.get(position)).price);
		titleView.setText(((ResponseItem)owner.offers.get(position)).content);
		// Distance is shown as stored, with no unit added here.
		distanceView.setText(((ResponseItem)owner.offers.get(position)).distance);

		return v;
	}
}
