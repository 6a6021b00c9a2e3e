/*
 * Feeds LogoHelp.PAGES to a Gallery, one centred 20sp text page per entry, with each position as
 * its id.
 */
package com.jalvonex.Sinbad;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.TextView;

/**
 * 帮助页：每页一段文字
 */
class HelpPageAdapter extends BaseAdapter {
	final LogoHelp help;

	HelpPageAdapter(LogoHelp help) {
		this.help = help;
	}

	public int getCount() {
		return LogoHelp.PAGES.length;
	}

	public Object getItem(int position) {
		return LogoHelp.PAGES[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A new TextView is built on every call and convertView is never reused, so each page gets
		// a fresh view.
		TextView page = new TextView(help);
		page.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		page.setGravity(Gravity.CENTER);
		page.setTextSize(20);
		page.setText(LogoHelp.PAGES[position]);
		return page;
	}
}
