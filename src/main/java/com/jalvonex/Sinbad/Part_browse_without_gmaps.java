/*
 * Shows browse items as a list under four sort tabs, with title search and paged loading. onCreate
 * wires the tabs, the search button, a load-more footer and the scroll and item listeners, then
 * calls loadCategory("distance"). loadData starts a BrowseLoadTask with a sort key and an offset
 * string. Tab clicks in onClick show a list cached in resultCache under that key, or load it when
 * none is cached. filterList narrows the cached list for sortBy and publishes it on the
 * application object as "browse-list", which the detail and map screens index by position.
 */
package com.jalvonex.Sinbad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.analytics.agent.AnalyticsAgent;
import com.jalvonex.Sinbad.core.AppState;
import com.jalvonex.Sinbad.models.bean.BrowseItem;
import com.jalvonex.Sinbad.views.BrowseItemAdapter;
import com.jalvonex.common.app.MTApplication;
import com.jalvonex.common.util.SystemUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Part_browse_without_gmaps extends Activity implements View.OnClickListener {

	MTApplication app;
	ListView listView ;
	BrowseItemAdapter adapter;
	private BrowseLoadTask loadTask ;
	private FrameLayout frameLayout;
	List items;
	List lastItems ;
	private LinearLayout listPanel;
	private LinearLayout detailPanel;
	EditText searchBox;
	View footerView;
	/**
	 * Index 0–3 into the tab arrays of selectTab. It starts at 0, so the first selectTab call
	 * resets the distance tab before activating the chosen one.
	 */
	private int selectedIndex;
	private Button distanceTab;
	private Button priceTab;
	private Button stopTimeTab;
	private Button finishTab;
	private ProgressBar progressBar;
	/**
	 * Sort key of the list on screen. filterList reads resultCache under it, and loadData and the
	 * tab handlers overwrite it.
	 */
	String sortBy = "distance";
		
	boolean loading = false;
	private int pendingPosition = -1;
	
	HashMap pendingCache = new HashMap();
	/**
	 * Lists keyed by "distance", "price", "stoptime" or "finish". A non-null entry lets a tab
	 * switch skip loading.
	 */
	HashMap resultCache = new HashMap();
	
	AbsListView.OnScrollListener scrollListener = new BrowseListScrollListener(this);

	/**
	 * onClick resets this to false whenever a tab is chosen.
	 */
	protected boolean suppressFooter = false;

	private View.OnClickListener searchClickListener = new SearchClickListener(this);
	private AdapterView.OnItemClickListener itemClickListener = new BrowseListItemClickListener(this);

	
	/**
	 * Hides the list, search and detail panels and leaves only the ListView visible.
	 */
	private void showListOnly() {
		listPanel.setVisibility(View.GONE);
		frameLayout.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		detailPanel.setVisibility(View.GONE);
	}

	/**
	 * Looks up both the previous and the new button by index, giving the old one its inactive
	 * image and the new one its active image. select must be 0–3 or the array access throws. For
	 * example, selectTab(2) while 0 is selected makes tab 0 inactive and tab 2 active.
	 */
	private void selectTab(int select) {
		Button[] btns = new Button[] { distanceTab,priceTab,stopTimeTab,finishTab};
		int[] activeImgs = new int[]{R.drawable.tab_01,R.drawable.tab_02,R.drawable.tab_03,R.drawable.tab_04};
		int[] inactiveImgs = new int[]{R.drawable.tab_01_inactive,R.drawable.tab_02_inactive,R.drawable.tab_03_inactive,R.drawable.tab_04_inactive};
		btns[selectedIndex].setBackgroundResource(inactiveImgs[selectedIndex]);
		btns[select].setBackgroundResource(activeImgs[select]);
		
		selectedIndex = select;
		
	}

	
	/**
	 * Records the sort key, then starts a new BrowseLoadTask with {sort, offset}, replacing the
	 * stored task reference. The offset is passed as text, with "0" for the first page.
	 */
	final void loadData(String sort, String offset) {
		sortBy = sort;
		SystemUtil.logDebugDefault("????loading..."+sort +"("+offset+")");
		loadTask = new BrowseLoadTask(this);
		loadTask.execute(new String[] { sort, offset } );
	}
	
	private void loadCategory(String sort) {
		loadData(sort, "0");
	}
	
	
	/**
	 * Works only from the cached list for sortBy; if there is no cache entry, nothing changes. A
	 * null keyword publishes the whole list. Otherwise, items whose title contains keyword (a
	 * case-sensitive indexOf) are copied into a new list, so "car" keeps "red car" but not "Car".
	 * The result becomes "browse-list" and lastItems, so later positions index into the filtered
	 * list.
	 */
	protected void filterList(String keyword) {
		items = (List)resultCache.get(sortBy);
		if(items != null){
			List rst = items;
			if(keyword != null){
				rst = new ArrayList();
				for(Object obj:items){
					BrowseItem item = (BrowseItem)obj;
					if(item.title.indexOf(keyword) != -1)
						rst.add(item);
				}
			}
	
			app.putValue("browse-list", rst);
			lastItems = rst;
			adapter.setItemsWithKeyword(rst,keyword);
		}
	}
	
	/**
	 * Passes the back key to the parent activity when this screen is hosted in one; with no
	 * parent, back does nothing here.
	 */
	@Override 
	public void onBackPressed(){
		Activity parent = this.getParent();
		if(parent != null){
			parent.onBackPressed();
		}
	}	
	
	public void onClick(View v) {
		// A tab shows its whole list and pages on scroll, so a search is ended here.
		searchBox.setText("");
		suppressFooter = false;
		listView.setOnScrollListener(scrollListener);
		// A cached list sets sortBy directly, because no load runs. A missing list goes through
		// loadCategory, which sets sortBy and fetches from offset 0.
		switch (v.getId()) {
		case R.id.distance:
            selectTab(0);
			showListOnly();


			List resultList = (List)resultCache.get("distance");
			if(resultList  != null){
				String tag = "distance";
				sortBy = tag;
				
				adapter.setItems(resultList);
				lastItems = resultList;
				SystemUtil.logWarn( "ALAN", "distance size="+resultList.size());
			}else{
				loadCategory("distance");
				SystemUtil.logWarn( "ALAN", "distance size="+0+" empty,call invokeAsnycTask");
			}
			
			listView.setOnItemClickListener(itemClickListener);
			listView.setSelectionAfterHeaderView();
            break;
		case R.id.pricetab:
            selectTab(1);
			showListOnly();

			resultList = (List)resultCache.get("price");
			if(resultList  != null){
				String tag = "price";
				sortBy = tag;
				adapter.setItems(resultList);
				lastItems = resultList;
				SystemUtil.logWarn( "ALAN", "price size="+resultList.size());
			}else{
				

				loadCategory("price");
				SystemUtil.logWarn( "ALAN", "price size="+0+" empty,call invokeAsnycTask");
			}
			
			listView.setOnItemClickListener(itemClickListener);
			listView.setSelectionAfterHeaderView();
            break;
		case R.id.finetimetab:
            selectTab(2);
			showListOnly();

			resultList = (List)resultCache.get("stoptime");
			if(resultList  != null){
				String tag = "stoptime";
				sortBy = tag;
				adapter.setItems(resultList);
				lastItems = resultList;
				SystemUtil.logWarn( "ALAN", "stoptime size="+resultList.size());
			}else{
				loadCategory("stoptime");
				SystemUtil.logWarn( "ALAN", "stoptime size="+0+" empty,call invokeAsnycTask");
			}
			
			listView.setOnItemClickListener(itemClickListener);
			listView.setSelectionAfterHeaderView();
            break;
		// The fourth tab does not call showListOnly or update lastItems, and it removes the item
		// click listener, so its rows do not open anything.
		case R.id.date:
            selectTab(3);
			resultList = (List)resultCache.get("finish");
			if(resultList  != null){
				String tag = "finish";
				sortBy = tag;
				adapter.setItems(resultList);
				SystemUtil.logWarn( "ALAN", "finish size="+resultList.size());
			}else{
				loadCategory("finish");
				SystemUtil.logWarn( "ALAN", "finish size="+0+" empty,call invokeAsnycTask");
			}
			listView.setOnItemClickListener(null);
			listView.setSelectionAfterHeaderView();
            break;
			}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		AnalyticsAgent.onActivityCreate(this);
		setContentView(R.layout.browse_list);
		app = (MTApplication)getApplication();
		
		LayoutInflater inflater =  (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		
		distanceTab = (Button) findViewById(R.id.distance);
		priceTab = (Button) findViewById(R.id.pricetab);
		stopTimeTab = (Button) findViewById(R.id.finetimetab);
		finishTab = (Button) findViewById(R.id.date);
		distanceTab.setOnClickListener(this);
		priceTab.setOnClickListener(this);
		stopTimeTab.setOnClickListener(this);
		finishTab.setOnClickListener(this);
		
		selectTab(0);

		detailPanel = (LinearLayout) findViewById(R.id.browse_detail_panel);
		
		searchBox = (EditText)findViewById(R.id.search_box);
		Button searchButton = (Button)findViewById(R.id.search_btn);
		searchButton.setOnClickListener(searchClickListener);
		
		listPanel = (LinearLayout)findViewById(R.id.list_panel);
		frameLayout = (FrameLayout)findViewById(R.id.search_panel);
		progressBar = (ProgressBar)findViewById(R.id.progress_bar_container);
		listView = (ListView) findViewById(R.id.list);	
		listView.setDivider(null);

		adapter = new BrowseItemAdapter(this, null);
		
		// The footer is added before setAdapter, which ListView requires for footers on older
		// platform versions.
		footerView = inflater.inflate(R.layout.load_more_panel,null);
		listView.addFooterView(footerView);
		
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(itemClickListener);
		listView.setOnScrollListener(scrollListener);		

		
		selectTab(0);
		showListOnly();
		// Starts with an empty adapter and a cleared pendingCache before the first distance load.
		pendingCache.clear();
		items = null;
		adapter.setItems(items);
		listView.setSelectionAfterHeaderView();

		loadCategory("distance");
		
		// Added to AppState.activities here and removed again in onDestroy.
		AppState.activities.add(this);
	
	}
	
	
	@Override
    protected void onDestroy() {

        AppState.activities.remove(this);

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsAgent.onActivityPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsAgent.onActivityResume(this);
    }

}
