/*
 * Browses listings sorted by one of four keys chosen with buttons: distance, price, stop time and
 * finished. Each key's results are looked up in sortedResults, so returning to a tab whose list is
 * stored shows it at once, while a key with no entry starts a BrowseGmapsTask from cursor "0". The
 * task, the scroll listener and the item click listener all receive this activity and work on its
 * fields. onCreate opens the distance tab and starts its first load. Opening a row stores the
 * current key's list in the application object under browse-list and starts the detail screen with
 * the row position.
 */
package com.jalvonex.Sinbad;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.jalvonex.Sinbad.core.AppState;
import com.jalvonex.Sinbad.views.BrowseItemAdapter;
import com.jalvonex.common.app.MTApplication;
import com.jalvonex.common.util.ActivityNavigator;
import com.jalvonex.common.util.SystemUtil;

import java.util.HashMap;
import java.util.List;

public class Part_browse_with_gmaps extends Activity implements View.OnClickListener {
	/**
	 * Index of the highlighted sort button, 0 to 3 in the order distance, price, stop time,
	 * finish; it starts at 0 to match the first selectSortTab call in onCreate.
	 */
	private int selectedSort;
	ListView listView;
	BrowseItemAdapter adapter;
	List currentList;
	List filteredList;
	View footerView;
	private LayoutInflater inflater;
	private InputMethodManager inputMethodManager;
	private MTApplication app;
	private BrowseGmapsTask sortLoadTask;
	/**
	 * Key of the list on screen; loadSortedPage and the cached branches in onClick set it, and
	 * openListingDetail reads it.
	 */
	String sortKey = "distance";
	boolean isLoading = false;
	private int selectedPosition = -1;
	/**
	 * True only on the finish tab, where the list is shown reversed.
	 */
	boolean reverseOrder = false;
	HashMap pageCache = new HashMap();
	/**
	 * Maps a sort key to its stored list; a missing entry means that key still needs loading.
	 */
	HashMap sortedResults = new HashMap();

	private Button sortDistanceButton;
	private Button sortPriceButton;
	private Button sortStopTimeButton;
	private Button sortFinishButton;

	private AbsListView.OnScrollListener scrollListener = new BrowseScrollListener(
			this);

	private AdapterView.OnItemClickListener itemClickListener = new BrowseItemClickListener(
			this);

	/**
	 * Restores the previously highlighted button to its normal drawable, then highlights the
	 * button at type. The three arrays share one index order, so type must be 0 to 3.
	 */
	private void selectSortTab(int type){
		Button[] tabButtons = { this.sortDistanceButton, this.sortPriceButton, this.sortStopTimeButton, this.sortFinishButton };
		int[] sortTabs = {R.drawable.btn_selector_location, R.drawable.btn_selector_price, R.drawable.btn_selector_time, R.drawable.btn_selector_finish};
		tabButtons[this.selectedSort].setBackgroundResource(sortTabs[this.selectedSort]);
		int[] sortTabs_Pressed = {R.drawable.btn_location_highlight, R.drawable.btn_price_highlight, R.drawable.btn_time_highlight, R.drawable.btn_finish_highlight};
		tabButtons[type].setBackgroundResource(sortTabs_Pressed[type]);
		this.selectedSort = type;
	}

	/**
	 * A new sort always starts from cursor "0".
	 */
	private void loadSortedList(final String sortKey) {
		loadSortedPage(sortKey, "0");
	}

	/**
	 * sortKey is set before the task starts. Each call creates a new BrowseGmapsTask, passing the
	 * key and cursor as its two parameters.
	 */
	final void loadSortedPage(String sortKey, String nextCursor) {
		this.sortKey = sortKey;


		SystemUtil.logDebugDefault("????loading..." + sortKey + "(" + nextCursor + ")");
		this.sortLoadTask = new BrowseGmapsTask(this);
		this.sortLoadTask.execute(new String[]{sortKey, nextCursor});
	}

	/**
	 * The list is stored under browse-list before the bounds check, so it is stored even when no
	 * screen opens. A position at or past the list size opens nothing.
	 */
	final void openListingDetail(int paramInt) {
		List localArrayList = (List) this.sortedResults
		.get(this.sortKey);
		this.app.putValue("browse-list", localArrayList);
		if (localArrayList.size() > paramInt) {
			Bundle localBundle = new Bundle();
			localBundle.putInt("position", paramInt);
			ActivityNavigator.launchWithExtras(this, View_listing_detail_with_gmaps.class,
					localBundle, false);
		}
	}

	@Override
	public void onBackPressed() {
		Activity parentActivity = getParent();
		if (parentActivity != null) {
			parentActivity.onBackPressed();
		}
	}

	/**
	 * Each tab clears the adapter first, then shows the stored list for its key or starts a load
	 * from cursor "0" when none is stored. Item clicks are re-enabled on every tab except finish,
	 * and the list scrolls back to the top.
	 */
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_sort_distance:
			this.selectSortTab(0);
			this.reverseOrder = false;
			
			this.filteredList = null;
			this.adapter.setItems(filteredList);
			List temp1 = (List) this.sortedResults.get("distance");
			if (temp1 == null) {
				loadSortedList("distance");
				SystemUtil.logWarn("MORGAN", "distance size=0 empty,call invokeAsnycTask");
			}
			else {
				this.sortKey = "distance";
				// Only the distance branch also records the shown list in currentList.
				this.adapter.setItemsWithDisabled(temp1, reverseOrder);
				this.currentList = temp1;
				SystemUtil.logWarn("MORGAN", "distance size=" + temp1.size());
			}
			this.listView.setOnItemClickListener(this.itemClickListener);
			this.listView.setSelectionAfterHeaderView();
			break;
			
		case R.id.btn_sort_price:
			this.selectSortTab(1);
			this.reverseOrder = false;
			
			this.filteredList = null;
			this.adapter.setItems(filteredList);
			List temp2 = (List) this.sortedResults.get("price");
			if (temp2 == null) {
				loadSortedList("price");
				SystemUtil.logWarn("MORGAN", "price size=0 empty,call invokeAsnycTask");
			}
			else {
				this.sortKey = "price";
				this.adapter.setItemsWithDisabled(temp2, reverseOrder);
				SystemUtil.logWarn("MORGAN", "price size=" + temp2.size());
			}
			this.listView.setOnItemClickListener(this.itemClickListener);
			this.listView.setSelectionAfterHeaderView();
			break;
			
		case R.id.btn_sort_stoptime:
			this.filteredList = null;
			this.reverseOrder = false;
			
			this.adapter.setItems(filteredList);
			this.selectSortTab(2);
			List temp3 = (List) this.sortedResults.get("stoptime");
			if (temp3 == null) {
				loadSortedList("stoptime");
				SystemUtil.logWarn("MORGAN", "stoptime size=0 empty,call invokeAsnycTask");
			}
			else {
				this.sortKey = "stoptime";
				this.adapter.setItemsWithDisabled(temp3, reverseOrder);
				SystemUtil.logWarn("MORGAN", "stoptime size=" + temp3.size());
			}
			this.listView.setOnItemClickListener(this.itemClickListener);
			this.listView.setSelectionAfterHeaderView();
			break;
			
		case R.id.btn_sort_finish:
			
			this.filteredList = null;
			this.reverseOrder = true; 
			
			this.adapter.setItems(filteredList);
			this.selectSortTab(3);
			List temp4 = (List) this.sortedResults.get("finish");
			if (temp4 == null) {
				loadSortedList("finish");
				SystemUtil.logWarn("MORGAN", "finish size=0 empty,call invokeAsnycTask");
			}
			else {
				this.sortKey = "finish";
				// Passes true directly, which matches reverseOrder set above.
				this.adapter.setItemsWithDisabled(temp4, true);
				SystemUtil.logWarn("MORGAN", "finish size=" + temp4.size());
			}
			// finished listings are not clickable
			this.listView.setOnItemClickListener(null);
			this.listView.setSelectionAfterHeaderView();
			break;

		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		com.analytics.agent.AnalyticsAgent.onActivityCreate(this);
		setContentView(R.layout.yh_browse_with_gmaps);
		this.app = ((MTApplication) getApplication());
		this.inflater = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE));
		this.inputMethodManager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));

		this.sortDistanceButton = ((Button) this.findViewById(R.id.btn_sort_distance));
		this.sortPriceButton = ((Button) this.findViewById(R.id.btn_sort_price));
		this.sortStopTimeButton = ((Button) this.findViewById(R.id.btn_sort_stoptime));
		this.sortFinishButton = ((Button) this.findViewById(R.id.btn_sort_finish));

		this.sortDistanceButton.setOnClickListener(this);
		this.sortPriceButton.setOnClickListener(this);
		this.sortStopTimeButton.setOnClickListener(this);
		this.sortFinishButton.setOnClickListener(this);

		this.listView = ((ListView) findViewById(R.id.browse_list));
		this.listView.setDivider(null);
		// Footer is added before setAdapter, as older Android versions need for it to show.
		this.footerView = this.inflater.inflate(R.layout.yh_browse_loading, null);
		this.listView.addFooterView(this.footerView);
		this.adapter = new BrowseItemAdapter(this, null);
		this.listView.setAdapter(this.adapter);
		this.listView.setOnItemClickListener(this.itemClickListener);
		this.listView.setOnScrollListener(this.scrollListener);

		// Both caches start empty here before the first load.
		this.pageCache.clear();
		this.filteredList = null;
		this.adapter.setItems(filteredList);
		this.listView.setSelectionAfterHeaderView();
		
		this.selectSortTab(0);
		this.loadSortedList("distance");
		
		AppState.activities.add(this);

	}


	protected void onDestroy() {
		super.onDestroy();
		
	}

	protected void onPause() {
		super.onPause();
		com.analytics.agent.AnalyticsAgent.onActivityPause(this);
	}

	protected void onResume() {
		super.onResume();
		com.analytics.agent.AnalyticsAgent.onActivityResume(this);

	}

}
