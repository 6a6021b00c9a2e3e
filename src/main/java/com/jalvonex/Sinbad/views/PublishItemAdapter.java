/*
 * List adapter that shows DetailedItem rows from an ArrayList in the m4_listitem layout. Each
 * getView call inflates a new row, ignores convertView, and copies the title, commodity
 * description, image url text, the item's description into the end-time view, the price string and
 * the background id.
 */
package com.jalvonex.Sinbad.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvonex.Sinbad.R;
import com.jalvonex.model.DetailedItem;

import java.util.ArrayList;

public class PublishItemAdapter extends BaseAdapter {
	private ArrayList items;
	private LayoutInflater inflater;

	public PublishItemAdapter(ArrayList se, LayoutInflater li) {
		items = se;
		inflater = li;
	}

	/**
	 * Replacing the list and then notifying makes the attached list view redraw with the new rows.
	 */
	public void setItems(ArrayList items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike getCount, this has no null or range check; a null list throws
		// NullPointerException and ArrayList.get throws for a position out of range.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call, so rows that scroll off are never reused.
		View rowView = inflater.inflate(R.layout.m4_listitem, null);

		TextView imageUrl = (TextView) rowView.findViewById(R.id.m4SearchInfo);
		TextView endTimes = (TextView) rowView.findViewById(R.id.m4EndTimes);
		TextView price = (TextView) rowView.findViewById(R.id.m4Price);
		TextView title = (TextView) rowView.findViewById(R.id.m4Title);
		TextView describe = (TextView) rowView.findViewById(R.id.m4Feeding);
		RelativeLayout rel = (RelativeLayout) rowView.findViewById(R.id.m4DetailRelative);
		Object obj = getItem(position);
		if (obj != null) {
			// Elements are cast to DetailedItem, so the list must hold only that type.
			DetailedItem item = (DetailedItem) obj;
			title.setText(item.title);
			describe.setText(item.commodityDescribe);
			imageUrl.setText(item.imageUrl);
			endTimes.setText(item.description);
			price.setText(item.priceStr);
			// backgroundResId is used as a resource id: 0 clears the background, and any other value must
			// name an existing drawable.
			rel.setBackgroundResource(item.backgroundResId);
		}
		return rowView;
	}

}
