/*
 * List adapter that shows BrowseItem rows, recycling row views through a ViewHolder stored as the
 * view tag. Three setters swap the backing list and may also set a keyword, whose first occurrence
 * in each title is coloured red, or a disabled flag that makes isEnabled return false for every
 * row. getView fills in the title, description, price with a yuan sign, stop time and an optional
 * distance line.
 */
package com.jalvonex.Sinbad.views;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvonex.Sinbad.R;
import com.jalvonex.Sinbad.models.bean.BrowseItem;
import com.jalvonex.common.util.SystemUtil;

import java.util.List;

public class BrowseItemAdapter extends BaseAdapter {
	public BrowseItemAdapter(Context c, List l) {
		items = l;
		inflater = (LayoutInflater) c
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Fake bold is set on the view's paint rather than through a typeface, so it applies to the
	 * whole text of that view.
	 */
	private void makeBold(TextView title) {
		TextPaint tp = title.getPaint();
		tp.setFakeBoldText(true);
	}
	
	/**
	 * Colours only the first match in red, e.g. text "red bike", keyword "bike" gives span 4 to 8.
	 * Without a match, the text is shown plain.
	 */
	private void highlightKeyword(TextView view, String text, String keyword) {
		// Plain text is set first, so a row without a match also loses a span left over from its
		// previous binding.
		view.setText(text);
		// An empty keyword matches at index 0 and gives a zero-length span with no visible colour.
		if (text.contains(keyword)) {
			final int start = text.indexOf(keyword);
			final int end = start + keyword.length();
			SpannableStringBuilder ss = new SpannableStringBuilder(text);
			ss.setSpan(new ForegroundColorSpan(Color.RED), start, end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			view.setText(ss);
		}
	}

	// These setters refresh through the base class, without the reload log
	public void setItems(List items) {
		// Clearing the keyword means titles set through this method are never highlighted.
		keyword = null;
		this.items = items;
		super.notifyDataSetChanged();
	}
	
	public void setItemsWithKeyword(List items, String keyword) {
		this.items = items;
		this.keyword = keyword;
		super.notifyDataSetChanged();
	}
	
	/**
	 * Leaves any earlier keyword in place, and the disabled flag stays set until this is called
	 * again with false.
	 */
	public void setItemsWithDisabled(List items, boolean disabled) {
		this.items = items;
		this.disabled = disabled;
		super.notifyDataSetChanged();
	}

	private List items;
	private LayoutInflater inflater;
	private String keyword;
	private boolean disabled = false;

	@Override
	public int getCount() {
		// A null list counts as empty.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// A null list or a position past the end gives null, and getView then leaves the recycled
		// row's earlier text in place.
		return items == null || position >= items.size() ? null : items
				.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		// Child views are looked up and cached only for a freshly inflated row; recycled rows
		// reuse the holder from their tag.
		if (rowView == null) {
			rowView = inflater.inflate(R.layout.itemss, null);
			ViewHolder holder = new ViewHolder(this);
			holder.titleView = (TextView) rowView.findViewById(R.id.title);
			holder.contentView = (TextView) rowView.findViewById(R.id.describe);
			holder.priceView = (TextView) rowView.findViewById(R.id.price);
			holder.timeView = (TextView) rowView.findViewById(R.id.endtime);
			holder.distanceView = (TextView) rowView
					.findViewById(R.id.distance_str);
			makeBold(holder.titleView);
			rowView.setTag(holder);
		}
		ViewHolder holder = (ViewHolder) rowView.getTag();
		Object obj = getItem(position);
		if (obj != null) {
			BrowseItem item = (BrowseItem) obj;
			// A null keyword means plain titles; setItems resets it to null.
			if(keyword != null){
				highlightKeyword(holder.titleView, item.title, keyword);
			}else{
				holder.titleView.setText(item.title);
			}
			holder.contentView.setText(item.content);
			// The price text gets a yuan sign in front, e.g. price "25" shows as ￥25.
			holder.priceView.setText("￥" + item.price);
			holder.timeView.setText(item.stoptime);
			// A null distance hides the line; otherwise it is made visible again, since a recycled
			// row may have hidden it, and shown after a fixed label.
			if (item.distance == null)
				holder.distanceView.setVisibility(View.GONE);
			else {
				holder.distanceView.setVisibility(View.VISIBLE);
				holder.distanceView.setText("距离" + item.distance);
			}
			makeBold(holder.titleView);
		}
		if (disabled) {
			isEnabled(position);
		}
		return rowView;
	}

	@Override
	public boolean isEnabled(int position) {
		// With disabled set, every row reports itself as not enabled; otherwise BaseAdapter's
		// default applies.
		if (disabled) {
			return false;
		} else {
			return super.isEnabled(position);
		}
	}

	@Override
	public void notifyDataSetChanged() {
		// Writes a debug line through SystemUtil, then refreshes the list as usual.
		SystemUtil.logDebugDefault("TIME TO RELOAD LIST DATA!!!");
		super.notifyDataSetChanged();
	}

}
