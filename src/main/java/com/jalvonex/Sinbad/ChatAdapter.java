/*
 * Feeds owner.messages into the chat list, one offers_meta_2 row per ResponseItem, showing name,
 * time and body. The colour of the name and time tells the signed-in user's own rows apart from
 * the other side's.
 */
package com.jalvonex.Sinbad;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvonex.Sinbad.models.bean.ResponseItem;

class ChatAdapter extends BaseAdapter {
	final ChatDetailActivity owner;

	ChatAdapter(ChatDetailActivity owner) {
		this.owner = owner;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView can draw before any messages have loaded.
		return owner.messages == null ? 0 : owner.messages.size();
	}

	@Override
	public Object getItem(int arg0) {
		// No null check is needed here, because the ListView only asks for positions below
		// getCount().
		return owner.messages.get(arg0);
	}

	@Override
	public long getItemId(int positon) {
		// The id is just the row position.
		return positon;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is never reused, so no colour or
		// text carries over from an earlier row.
		View v = owner.inflater.inflate(R.layout.offers_meta_2, null);
		ResponseItem _item = (ResponseItem) owner.messages.get(position);
		TextView nameView = (TextView) v.findViewById(R.id.txt_offer_user_name);
		TextView timeView = (TextView) v.findViewById(R.id.txt_offer_time);
		TextView bodyView = (TextView) v
				.findViewById(R.id.txt_offer_message_body);

		// Rows are told apart by comparing names, not ids; a matching name gets highlightColor.
		if (owner.user.uname.equals(_item.name)) {
			nameView.setTextColor(owner.highlightColor);
			timeView.setTextColor(owner.highlightColor);
		} else {
			nameView.setTextColor(owner.normalColor);
			timeView.setTextColor(owner.normalColor);
		}

		nameView.setText(_item.name);
		timeView.setText(_item.time);
		bodyView.setText(_item.content);

		// All three texts and both colours are set on every call, so each row is complete when it
		// is returned.
		return v;
	}
}
