/*
 * Tab-bar click handler that goes through Main.openTab, so the login check for POST and
 * MY_ACTIVITY still applies.
 */
package com.jalvonex.Sinbad;

import android.view.View;
import android.widget.AdapterView;

class TabClickListener implements AdapterView.OnItemClickListener {
	final Main main;

	TabClickListener(Main main) {
		this.main = main;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 标签栏的位置即标签序号
		main.openTab(position);
	}
}
