/*
 * Shows two lists for the stored user account: publish records on the offers tab and response
 * records on the responses tab. Each list is a ListView with a loading footer, inside a
 * ViewFlipper whose children 0 and 1 hold the lists and children 2 and 3 the empty views. The page
 * loaders and unread builders fetch records from ApiClient and turn each one into a WantItem or
 * DetailedItem row with status text, a rank or flags value and a background drawable, and the page
 * loaders also record the server's next-page cursor. The threads, handler and listeners created
 * here all receive the activity itself and drive loading and display through its fields. offerRows
 * and responseRows are indexed by list position in the click handlers, so they must hold rows in
 * the same order the adapters show them.
 */
package com.jalvonex.Sinbad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.jalvonex.Sinbad.core.AppState;
import com.jalvonex.Sinbad.core.SessionStore;
import com.jalvonex.Sinbad.models.api.ApiClient;
import com.jalvonex.Sinbad.models.bean.MyPublishItem;
import com.jalvonex.Sinbad.models.bean.MyPublishsResponse;
import com.jalvonex.Sinbad.models.bean.MyResponseItem;
import com.jalvonex.Sinbad.models.bean.MyResponsesResponse;
import com.jalvonex.Sinbad.views.PublishItemAdapter;
import com.jalvonex.Sinbad.views.ResponseItemAdapter;
import com.jalvonex.common.util.SystemUtil;
import com.jalvonex.model.DetailedItem;
import com.jalvonex.model.UserInfo;
import com.jalvonex.model.WantItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Part_activity extends Activity {
	private Button offersTabButton;
	private Button responsesTabButton;

	ListView offersList;
	ListView responsesList;
	private ViewFlipper flipper;
	ResponseItemAdapter offersAdapter;
	PublishItemAdapter responsesAdapter;
	View footerView;
	View responsesFooter;

	/**
	 * Set in onCreate when a notification id started a tab load through switchTab, so that the
	 * first onResume skips its own load; onResume clears it again.
	 */
	boolean openedFromNotification = false;
	/**
	 * False from onPause until the next onResume, true otherwise.
	 */
	boolean visible = true;
	boolean unusedFlag = false;
	boolean unusedFlagTwo = false;
	
	public int defaultState = 17; 
	/**
	 * Row backgrounds picked by index in the row builders: 0 for open with no replies, 1 for
	 * expired and for owner-marked responses, 2 for has replies, 3 for accepted.
	 */
	private static final int[] statusIcons = new int[] {R.drawable.list_row_bg_hiring,
		R.drawable.list_row_bg_no_response, R.drawable.list_row_bg_has_response,
		R.drawable.list_row_bg_accepted, R.drawable.list_row_bg_paid};
	private LayoutInflater inflater;
	
	private UserInfo account;
	/**
	 * Tags for currentTab; the shown code only compares them, never uses them as numbers.
	 */
	static final int OFFERS = 17476;
	static final int RESPONSES = 34952;
	/**
	 * Static, so the chosen tab outlives a single activity instance and the next onResume reopens
	 * that tab.
	 */
	public static int currentTab = OFFERS;
	
	private List publishItems = new ArrayList();
	private List responseItems = new ArrayList();
	
	/**
	 * Written by the page loaders from response.cursor; null means the next load fetches the first
	 * page.
	 */
	String nextOffersCursor = null;
	String nextResponsesCursor = null;
	/**
	 * Backing rows for the click handlers: the clicked id is used directly as an index here.
	 */
	ArrayList offerRows = new ArrayList();
	ArrayList responseRows = new ArrayList();

	protected OfferComparator offersComparator = new OfferComparator(this);
	protected WantComparator responsesComparator = new WantComparator(this);

	Handler uiHandler = new PartListHandler(this);
	AbsListView.OnScrollListener offersScrollListener = new WantListScrollListener(this);
	AbsListView.OnScrollListener responsesScrollListener = new OfferListScrollListener(this);

	/**
	 * Called from onCreate with the notification id. For a matching id it detaches the scroll
	 * listener and empties both the adapter and the row list before the init thread starts, so the
	 * list refills from nothing and no scroll event asks for a next page in the meantime.
	 */
	private void switchTab(int itemID) {
		hideHeaderBanner();
		switch (itemID) {
		case WarnService.WANT_REPLIES: // notification id that opens the offers tab
			currentTab = OFFERS;
			offersList.setOnScrollListener(null);
			offersAdapter.setItems(null);
			flipper.setDisplayedChild(0);
			offerRows.clear();
			new WantInitThread(this).start();
			break;
		case WarnService.OFFER_REPLIES: // notification id that opens the responses tab
			currentTab = RESPONSES;
			this.responsesList.setOnScrollListener(null);
			this.responsesAdapter.setItems(null);
			this.flipper.setDisplayedChild(1);
			this.responseRows.clear();
			new OfferInitThread(this).start();
			break;
		default: // no tab matches, so onResume loads the current one
			openedFromNotification = false;
		}

	}


	/**
	 * Highlights the offers button. With fromBg true it chooses between the list and the empty
	 * view: the footer counts as one row, so a count above 1 means real rows exist. With fromBg
	 * false the list is shown as is, leaving the footer visible as a loading indicator.
	 */
	void updateOffersTab(boolean fromBg) {
		this.offersTabButton
				.setBackgroundResource(R.drawable.btn_iwant_highlight);
		this.responsesTabButton
				.setBackgroundResource(R.drawable.btn_ioffer_white);
		if (fromBg) {
			if (this.offersList.getCount() > 1) {
				this.flipper.setDisplayedChild(0);
				this.footerView.setVisibility(View.GONE);
			} else {
				this.flipper.setDisplayedChild(2);
			}
		} else {
			this.flipper.setDisplayedChild(0);
		}
	}

	/**
	 * Mirror of updateOffersTab for the responses tab, using flipper children 1 and 3 and the
	 * responses footer.
	 */
	void updateResponsesTab(boolean fromBg) {
		this.offersTabButton
				.setBackgroundResource(R.drawable.btn_iwant_white);
		this.responsesTabButton
				.setBackgroundResource(R.drawable.btn_ioffer_highlight);
		if (fromBg) {
			if (this.responsesList.getCount() > 1) {
				this.flipper.setDisplayedChild(1);
				this.responsesFooter.setVisibility(View.GONE);
			} else {
				this.flipper.setDisplayedChild(3);
			}
		} else {
			this.flipper.setDisplayedChild(1);
		}
	}
	
	/**
	 * Creates an adapter with no items and attaches the footer before setAdapter, which older
	 * Android versions require for a footer to appear. The footer starts visible, so a fresh list
	 * reads as loading.
	 */
	private void initOffersList()
	{
		offerRows.clear();
		offersAdapter = new ResponseItemAdapter(null, inflater);
		offersList = (ListView) findViewById(R.id.listOffers);
		footerView.setVisibility(View.VISIBLE);
		offersList.addFooterView(footerView);
		offersList.setDivider(null);
		offersList.setAdapter(offersAdapter);

		offersList.setOnItemClickListener(new PartItemOpenListener(this));
	}
	
	private void initResponsesList()
	{
		responseRows.clear();
		this.responsesAdapter = new PublishItemAdapter(null, this.inflater);
		this.responsesList = ((ListView) findViewById(R.id.listResponses));
		this.responsesFooter.setVisibility(View.VISIBLE);
		this.responsesList.addFooterView(this.responsesFooter);
		this.responsesList.setDivider(null);
		this.responsesList.setAdapter(this.responsesAdapter);
		
		this.responsesList.setOnItemClickListener(new PartItemSelectListener(this));
	}

	private void hideHeaderBanner() {
		((LinearLayout) findViewById(R.id.headerBanner))
				.setVisibility(View.GONE);
	}

	/**
	 * Picks the flipper child for the current tab: the list when it has more rows than the footer,
	 * otherwise the empty view. For example, with RESPONSES and a count of 1 it shows child 3.
	 */
	final void updateEmptyState() {
		if (currentTab == RESPONSES) {
			int emptyState = 1;
			if (this.responsesList.getCount() > 1) {
				emptyState = 1;
			} else {
				emptyState = 3;
			}
			this.flipper.setDisplayedChild(emptyState);
		} else {
			int emptyState = 0;
			if (this.offersList.getCount() > 1) {
				emptyState = 0;

			} else {
				emptyState = 2;

			}
			this.flipper.setDisplayedChild(emptyState);
		}
	}
	
	/**
	 * Fetches unread publish records, with no paging, and builds rows the same way as
	 * loadOffersPage. It replaces publishItems but does not touch offerRows, so the caller must
	 * store the rows. A null result gives an empty list.
	 */
	public ArrayList buildOffers() {
		ArrayList items = new ArrayList();
		this.publishItems  = ApiClient.getUnreadPublishes(this.account.userId); 

			
		if (this.publishItems != null) {
			Iterator localIterator = this.publishItems.iterator();
			while (localIterator.hasNext()) {
				MyPublishItem item = (MyPublishItem) localIterator
						.next();
				WantItem it = new WantItem();
				String title = item.getTitle();
				String content = item.getContent();
				String price = item.getPrice();
				String stoptime = item.getStoptime();
				String iflive = item.getStatus();
				int itemID = item.getItemId();
				int replysnumber = item.getResponseNum();
				it.title = title;
				it.commodityDescribe = content;
				// Prefixes the fullwidth yen sign; a null price would print as the text null.
				it.priceStr = "\uffe5" + price;
				it.itemID = itemID;
				it.status = iflive;
				it.userId = item.userId;

				// Rank order: 1 open, 2 has replies, 3 accepted, 4 expired. An expired stoptime
				// skips the reply and status checks entirely.
				if (stoptime.equals("已过期")) {
					
					it.repState = "已过期";
					it.rank = 4;
					it.commodityDated = "";
					it.backgroundResId = statusIcons[1];
				} else {
					// For example, 3 replies with status n gives the has-replies text, rank 2 and
					// statusIcons[2]; the same row with status y is changed below to rank 3.
					it.commodityDated = stoptime + "后过期";
					if (replysnumber == 0) {
						it.repState = "正在悬赏";
						it.rank = 1;
						it.backgroundResId = statusIcons[0];
					} else {
						it.repState = "有" + replysnumber + "条应答";
						it.rank = 2;
						it.backgroundResId = statusIcons[2];
					}
					// Status y overrides whatever the reply count chose, but only for rows that
					// are not expired, and it clears the expiry text.
					if (iflive.equals("y")) {
						it.repState = "已接受";
						it.rank = 3;
						it.commodityDated = "";
						it.backgroundResId = statusIcons[3];
					}
				}
				items.add(it);
				
			}
		}
		return items;
	}
	
	/**
	 * A null cursor requests the first page; any other value requests the page after it. The
	 * response's cursor is saved in nextOffersCursor for the following call. A null response
	 * returns an empty list and leaves the saved cursor unchanged.
	 */
	public ArrayList loadOffersPage(String cursor) {
		ArrayList rows = new ArrayList();
		MyPublishsResponse response;
		if (cursor!=null) {
			response = ApiClient.getPublishListPage(this.account.userId, cursor);
		}
		else {
			response = ApiClient.getPublishList(this.account.userId);
		}
		if (response != null) {
			this.publishItems = response.items;
			nextOffersCursor = response.cursor;
			if (this.publishItems != null) {
				Iterator localIterator = this.publishItems.iterator();
				while (localIterator.hasNext()) {
					MyPublishItem item = (MyPublishItem) localIterator
							.next();
					WantItem it = new WantItem();
					String title = item.getTitle();
					String content = item.getContent();
					String price = item.getPrice();
					String stoptime = item.getStoptime();
					String iflive = item.getStatus();
					int itemID = item.getItemId();
					int replysnumber = item.getResponseNum();
					it.title = title;
					it.commodityDescribe = content;
					it.priceStr = "\uffe5" + price;
					it.itemID = itemID;
					it.status = iflive;
					it.userId = item.userId;

					if (stoptime.equals("已过期")) {
						it.repState = "已过期";
						it.rank = 4;
						it.commodityDated = "";
						it.backgroundResId = statusIcons[1];
					} else {
						it.commodityDated = stoptime + "后过期";
						if (replysnumber == 0) {
							it.repState = "正在悬赏";
							it.rank = 1;
							it.backgroundResId = statusIcons[0];
						} else {
							it.repState = "有" + replysnumber + "条应答";
							it.rank = 2;
							it.backgroundResId = statusIcons[2];
						}
						if (iflive.equals("y")) {
							it.repState = "已接受";
							it.rank = 3;
							it.commodityDated = "";
							it.backgroundResId = statusIcons[3];
						}
					}
					rows.add(it);
					
				}
			}
		}
		return rows;
	}

	/**
	 * A count of 1 means only the footer is present, so a click there opens nothing. The row goes
	 * into AppState.profile before the detail screen starts.
	 */
	protected void onOfferItemClick(long id) {
		if (offersList.getCount() != 1) {
			Intent intent = new Intent();
			AppState.profile = (WantItem) offerRows.get((int) id);
			intent.setClass(Part_activity.this,
					View_offers_list.class);

			startActivity(intent);

		}

	}


	/**
	 * Fetches unread response records and builds DetailedItem rows; description comes from
	 * isResult and the state from remark and stoptime. Rows whose price is null are dropped after
	 * being built. It does not store into responseRows.
	 */
	public ArrayList buildResponses() {
		ArrayList items = new ArrayList();
		this.responseItems = ApiClient.getUnreadResponses(this.account.userId);
			
			
		if ((this.responseItems != null)) {
			Iterator localIterator = this.responseItems.iterator();
			while (localIterator.hasNext()) {
				MyResponseItem item = (MyResponseItem) localIterator.next();
				DetailedItem itemDetail = new DetailedItem();
				String title = item.getTitle();
				String content = item.getContent();
				String price = item.getPrice();
				String expireYesOrNo = item.getStoptime();
				String marked = item.getIsResult();
				itemDetail.title = title;
				itemDetail.commodityDescribe = content;
				itemDetail.priceStr = ("\uffe5" + price);
				itemDetail.userId = item.userId;
				itemDetail.itemID = item.itemId;
				itemDetail.owner = item.remark;
				
				// isResult n selects the not-yet-replied text; any other non-null value selects
				// the replied text.
				if (marked.equals("n")) {
					itemDetail.description = "对方还没有回复"; 
				} else {
					itemDetail.description = "对方已经回复过";
				}
				
				// remark y wins over expiry: imageUrl takes the record's note as display text,
				// flags becomes 2 and statusIcons[1] is used. Otherwise an expired stoptime gives
				// flags 4 and any other value gives flags 1 with an expiry text.
				if (itemDetail.owner.equals("y")) {
					itemDetail.imageUrl = item.note; 
					itemDetail.flags = 2;
					itemDetail.backgroundResId = statusIcons[1]; 
				} else {
					if ("已过期".equals(expireYesOrNo)) {							
						itemDetail.flags = 4;
						itemDetail.imageUrl = "已过期";
						itemDetail.description = "";
						itemDetail.backgroundResId = statusIcons[1]; 
					} else {
						itemDetail.imageUrl = "正在悬赏";
						itemDetail.flags = 1;
						itemDetail.commodityDated = (item.stoptime + "后过期");
						itemDetail.backgroundResId = statusIcons[0];
					}
				}	
				// Unlike the offer builders, this skips records without a price.
				if (price != null)
				items.add(itemDetail);
					
				
			}
		}
		return items;
	}
	
	/**
	 * Paged form of buildResponses, with the same cursor rules as loadOffersPage. In the expired
	 * case it also blanks commodityDated.
	 */
	public ArrayList loadResponsesPage(String cursor) {
		ArrayList rows = new ArrayList();
		MyResponsesResponse response;
		if (cursor!=null) {
			response = ApiClient.getResponseList(this.account.userId, cursor);
		}
		else {
			response = ApiClient.getResponses(this.account.userId);
		}

		if (response != null) {
			nextResponsesCursor = response.cursor;

			this.responseItems = response.items;
			if (this.responseItems != null) {
				Iterator localIterator = this.responseItems.iterator();
				while (localIterator.hasNext()) {
					MyResponseItem item = (MyResponseItem) localIterator
							.next();
					DetailedItem itemDetail = new DetailedItem();
					String title = item.getTitle();
					String content = item.getContent();
					String price = item.getPrice();
					String expireYesOrNo = item.getStoptime();
					String marked = item.getIsResult();
					itemDetail.title = title;
					itemDetail.commodityDescribe = content;
					itemDetail.priceStr = ("\uffe5" + price);
					itemDetail.userId = item.userId;
					itemDetail.itemID = item.itemId;
					itemDetail.owner = item.remark;

					if (marked.equals("n")) {
						itemDetail.description = "对方还没有回复"; 
					} else {
						itemDetail.description = "对方已经回复过";
					}

					if (itemDetail.owner.equals("y")) {
						itemDetail.imageUrl = item.note; 
						itemDetail.flags = 2;
						itemDetail.backgroundResId = statusIcons[1]; 
					} else {
						if ("已过期".equals(expireYesOrNo)) {							
							itemDetail.imageUrl = "已过期";
							itemDetail.flags = 4;
							itemDetail.commodityDated = "";
							itemDetail.description = "";
							itemDetail.backgroundResId = statusIcons[1]; 
						} else {
							itemDetail.imageUrl = "正在悬赏";
							itemDetail.flags = 1;
							itemDetail.commodityDated = (expireYesOrNo + "后过期");
							itemDetail.backgroundResId = statusIcons[0];
						}
					}	
					if (price != null)
					rows.add(itemDetail);
					
				}
			}
		}
		return rows;
	}

	/**
	 * The selected item goes into AppState.settings, and its userId (copied from the item's
	 * userId) goes into AppState.cache. Both are set before the detail screen starts.
	 */
	protected void onResponseItemClick(long id) {
		// Same guard as onOfferItemClick: a count of 1 means only the footer is present.
		if (responsesList.getCount() != 1) {
			DetailedItem detailItem = (DetailedItem) responseRows.get((int) id);
			AppState.settings = detailItem;
			AppState.cache.userId = detailItem.userId;
			Intent intent = new Intent();
			intent.setClass(Part_activity.this,
					View_provide_detail.class);
			startActivity(intent);

		}

	}

	@Override
	public void onBackPressed() {
		// Back is passed to the parent activity; with no parent, back does nothing here.
		Activity parentActivity = getParent();
		if (parentActivity != null) {
			parentActivity.onBackPressed();
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		com.analytics.agent.AnalyticsAgent.onActivityCreate(this);
		setContentView(R.layout.part_activity);
		
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		flipper = ((ViewFlipper) findViewById(R.id.listViewFlipper));
		Intent intent = getIntent();
		// A missing extra reads as 0.
		int notifyId = intent.getIntExtra("notify-id", 0);
		// The footers are inflated before initOffersList and initResponsesList, which add them to
		// their lists; a view can be in one list only.
		footerView = inflater.inflate(R.layout.yh_browse_loading, null);
		responsesFooter = inflater.inflate(R.layout.yh_browse_loading, null);
		
		// Loaded before any load starts, since every loader reads account.userId.
		this.account = SessionStore.loadUser(getApplicationContext());
		offersTabButton = ((Button) this.findViewById(R.id.offers_tab));
		responsesTabButton = ((Button) this.findViewById(R.id.responses_tab));
		offersTabButton.setOnClickListener(new PartListRefreshListener(
				this));
		responsesTabButton.setOnClickListener(new OfferListRefreshListener(
				this));
		initOffersList();
		initResponsesList();
		// A missing extra defaults to 0, so only a positive id takes the notification path.
		// switchTab has already started a load in that case, which is why the next onResume skips
		// its own.
		if (notifyId>0) {
			openedFromNotification = true;
			switchTab(notifyId);
		}
		// Registers this activity in the shared AppState list.
		AppState.activities.add(this);
	}

	protected void onDestroy() {
		super.onDestroy();
		
	}

	
	@Override
	protected void onPause() {
		visible = false;
		super.onPause();
		com.analytics.agent.AnalyticsAgent.onActivityPause(this);
	}

	@Override
	protected void onResume() {
		// A system property set to true marks a fresh publish. The block resets it to false,
		// switches to the offers tab and empties the offers list so that its count drops to 1 and
		// the load below fetches the first page again.
		String hrp = System.getProperty("has-recently-published");
		if ("true".equals(hrp)) {
			System.setProperty("has-recently-published", "false");
			SystemUtil.logDebugDefault("fresh my activities onResume()");
			currentTab = OFFERS;
			offerRows.clear();
			footerView.setVisibility(View.VISIBLE);
			offersAdapter.setItems(null);
		}
		visible = true;
		// A load starts only when the list holds the footer alone, so coming back to a filled list
		// keeps its rows and scroll state.
		if ((currentTab == OFFERS) && !openedFromNotification) {
			if (offersList.getCount() == 1) {
				footerView.setVisibility(View.VISIBLE);
				new WantPageThread(this, null).start();
			}
			updateOffersTab(false);
		} else if ((currentTab == RESPONSES) && !openedFromNotification) {
			if (this.responsesList.getCount() == 1) {
				responsesFooter.setVisibility(View.VISIBLE);
				new OfferPageThread(this, null).start();
			}
			updateResponsesTab(false);
		}
		// Cleared so that later resumes follow the normal path.
		openedFromNotification = false;
		super.onResume();
		
		com.analytics.agent.AnalyticsAgent.onActivityResume(this);
	}


}
