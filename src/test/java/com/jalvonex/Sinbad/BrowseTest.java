/*
 * Drives the browse screens, with and without maps, against the stub server. The helpers publish
 * wants due north of the viewer, so distance order follows latitude. Each test then builds an
 * activity, waits for its adapter to fill, and checks ordering, paging, dropped late replies,
 * search highlighting, the detail and map screens, and the login gate. One owner signs up lazily
 * per test and owns every want that test publishes.
 */
package com.jalvonex.Sinbad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.jalvonex.Sinbad.core.AppInitializer;
import com.jalvonex.Sinbad.core.SessionStore;
import com.jalvonex.Sinbad.models.api.ApiClient;
import com.jalvonex.Sinbad.models.bean.BrowseItem;
import com.jalvonex.Sinbad.views.BrowseItemAdapter;
import com.jalvonex.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Browse by distance / price, paging, search, want detail and its map, answer. */
public class BrowseTest extends StubServerTest {

    // The viewer stands at the lat/lon the base sets (39.9042140, 116.4074130); the wants lie due
    // north of it, so their order by distance follows their latitude.
    private static final String MY_LAT = "39.9042140", MY_LON = "116.4074130";

    private UserInfo owner;

    /**
     * The first call signs the owner up and later ones reuse it. The location goes in as
     * longitude,latitude, and a null result from publish fails the test at once.
     */
    private void publish(String title, String price, double lat) {
        if (owner == null) {
            owner = signUp("卖家", "owner@example.com", "secret1");
        }
        assertNotNull(ApiClient.publish(title, title + "，当面交易", price, "72", owner.userId, null,
                MY_LON + "," + lat));
    }

    /** Bike ~0.6 km at ￥300, lamp ~2.9 km at ￥50, shelf ~6.2 km at ￥120. */
    private void publishThree() {
        // At about 111 km per degree of latitude, 39.9100 − 39.9042 ≈ 0.0058° gives the bike's 0.6
        // km.
        publish("求购二手自行车", "300", 39.9100);
        publish("想要一盏台灯", "50", 39.9300);
        publish("收一个旧书架", "120", 39.9600);
    }

    private static List<String> titles(BrowseItemAdapter adapter) {
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.add(((BrowseItem) adapter.getItem(i)).title);
        }
        return titles;
    }

    private static void tap(ListView list, int position) {
        // The adapter builds a fresh row for the click, and the position doubles as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible before
        // returning it.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void distanceTabListsNearestFirstAndPriceTabCheapestFirst() throws Exception {
        publishThree();
        final Part_browse_with_gmaps browse = Robolectric.buildActivity(Part_browse_with_gmaps.class).setup().get();
        // Distance is the starting tab: 0.6, 2.9 and 6.2 km give bike, lamp, shelf.
        waitUntil(() -> browse.adapter.getCount() == 3);
        assertEquals(List.of("求购二手自行车", "想要一盏台灯", "收一个旧书架"), titles(browse.adapter));
        View row = browse.adapter.getView(0, null, browse.listView);
        assertEquals("￥300", ((TextView) row.findViewById(R.id.price)).getText().toString());
        assertEquals("距离0.6公里", ((TextView) row.findViewById(R.id.distance_str)).getText().toString());
        assertEquals(View.GONE, browse.footerView.getVisibility());

        browse.findViewById(R.id.btn_sort_price).performClick();
        // Waiting on sortKey and on the stored price list as well keeps the old distance rows,
        // also three, from passing the count check.
        waitUntil(() -> browse.adapter.getCount() == 3 && "price".equals(browse.sortKey)
                && browse.sortedResults.get("price") != null);
        // Cheapest first: ￥50, ￥120, ￥300.
        assertEquals(List.of("想要一盏台灯", "收一个旧书架", "求购二手自行车"), titles(browse.adapter));

        // Back to distance: the cached list comes back without another load.
        browse.findViewById(R.id.btn_sort_distance).performClick();
        assertEquals(List.of("求购二手自行车", "想要一盏台灯", "收一个旧书架"), titles(browse.adapter));
    }

    @Test
    public void lateReplyForLeftTabIsDroppedAndFinishedRowsDoNotOpen() throws Exception {
        publishThree();
        publish("求购旧货", "10", 39.9050);
        // Published with "-1" in place of "72", this want counts as ended. It never shows in the
        // active tabs, so the first list holds four.
        ApiClient.publish("已结束的悬赏", "", "10", "-1", owner.userId, null, MY_LON + ",39.9050");
        final Part_browse_with_gmaps browse = Robolectric.buildActivity(Part_browse_with_gmaps.class).setup().get();
        waitUntil(() -> browse.adapter.getCount() == 4);

        // Price is asked for, then stop time before the price reply is handled.
        browse.findViewById(R.id.btn_sort_price).performClick();
        browse.findViewById(R.id.btn_sort_stoptime).performClick();
        // Waiting for the stop-time list and then sleeping gives the late price reply time to
        // arrive before the checks below.
        waitUntil(() -> browse.sortedResults.get("stoptime") != null);
        Thread.sleep(300);
        waitUntil(() -> true);
        // The price reply belongs to a tab already left, so it is not stored.
        assertEquals(null, browse.sortedResults.get("price"));
        // All four share one stop-time argument and come back in publishing order, not by
        // distance: 求购旧货 at 39.9050 is the nearest but comes last.
        assertEquals(List.of("求购二手自行车", "想要一盏台灯", "收一个旧书架", "求购旧货"), titles(browse.adapter));

        browse.findViewById(R.id.btn_sort_finish).performClick();
        waitUntil(() -> browse.sortedResults.get("finish") != null);
        assertEquals(List.of("已结束的悬赏"), titles(browse.adapter));
        // An ended want shows 已过期 as its stop time and its row is disabled, so the tap below
        // starts no activity.
        assertEquals("已过期", ((BrowseItem) browse.adapter.getItem(0)).stoptime);
        assertTrue(!browse.adapter.isEnabled(0));
        tap(browse.listView, 0);
        assertEquals(null, shadowOf(browse).getNextStartedActivity());
    }

    @Test
    public void secondPageArrivesOnScrollOnce() throws Exception {
        for (int i = 1; i <= 13; i++) {
            // Each step north adds 0.01°, about 1.1 km, and the price equals i, so distance and
            // price both put 第1件 first and 第13件 last.
            publish("第" + i + "件", String.valueOf(i), 39.9042140 + i * 0.01);
        }
        final Part_browse_with_gmaps browse = Robolectric.buildActivity(Part_browse_with_gmaps.class).setup().get();
        waitUntil(() -> browse.adapter.getCount() >= 10);
        Thread.sleep(300);
        waitUntil(() -> true);
        // The sleep shows that no second page arrives unasked; the first page stops at ten.
        assertEquals(10, browse.adapter.getCount());
        // The next-page marker reads "1" while more pages remain.
        assertEquals("1", browse.pageCache.get("distance-nextpage"));

        // Selecting the last row is what asks for the second page; its three rows are appended
        // after the first ten, in order.
        browse.listView.setSelection(browse.listView.getCount() - 1);
        waitUntil(() -> browse.adapter.getCount() == 13);
        List<String> titles = titles(browse.adapter);
        for (int i = 1; i <= 13; i++) {
            assertEquals("第" + i + "件", titles.get(i - 1));
        }
        assertEquals("", browse.pageCache.get("distance-nextpage"));

        // Scrolling to the end again loads nothing more.
        browse.listView.setSelection(0);
        browse.listView.setSelection(browse.listView.getCount() - 1);
        Thread.sleep(300);
        waitUntil(() -> true);
        assertEquals(13, browse.adapter.getCount());
    }

    /** Scrolls the list to its end and lays it out, which asks for the next page; no reply is shown yet. */
    private static void scrollToEnd(ListView list) {
        list.setSelection(list.getCount() - 1);
        // Measuring at the list's current size lays it out again without resizing it.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    @Test
    public void pagingGoesOnAfterASearchAndAfterATabChangeMidLoad() throws Exception {
        for (int i = 1; i <= 14; i++) {
            // Fourteen wants give two pages: ten and four.
            publish("第" + i + "件", String.valueOf(i), 39.9042140 + i * 0.01);
        }
        // Without maps: a search, then the price tab shows its whole list and pages on scroll.
        final Part_browse_without_gmaps list = Robolectric.buildActivity(Part_browse_without_gmaps.class).setup().get();
        waitUntil(() -> list.adapter.getCount() == 10);
        // "第1" matches 第1件 and 第10件 to 第14件, six rows. Switching the tab right after clears the
        // search box.
        list.searchBox.setText("第1");
        list.findViewById(R.id.search_btn).performClick();
        list.findViewById(R.id.pricetab).performClick();
        waitUntil(() -> list.resultCache.get("price") != null);
        assertEquals("", list.searchBox.getText().toString());
        scrollToEnd(list.listView);
        // The search did not stop paging; the price list grows to all fourteen.
        waitUntil(() -> list.adapter.getCount() == 14);

        // Distance's next page is asked for, then the tab changes before its reply is shown.
        list.findViewById(R.id.distance).performClick();
        scrollToEnd(list.listView);
        list.findViewById(R.id.pricetab).performClick();
        Thread.sleep(300);
        waitUntil(() -> true);
        list.findViewById(R.id.distance).performClick();
        // The distance reply that came after the tab changed was not appended, so the list still
        // holds the first ten, and the next scroll loads the other four.
        assertEquals(10, list.adapter.getCount());
        scrollToEnd(list.listView);
        waitUntil(() -> list.adapter.getCount() == 14);

        // With maps, the same.
        final Part_browse_with_gmaps maps = Robolectric.buildActivity(Part_browse_with_gmaps.class).setup().get();
        waitUntil(() -> maps.adapter.getCount() == 10);
        // This scroll asks for distance's next page, and the price tab is chosen before that page
        // is shown.
        scrollToEnd(maps.listView);
        maps.findViewById(R.id.btn_sort_price).performClick();
        waitUntil(() -> maps.sortedResults.get("price") != null);
        Thread.sleep(300);
        waitUntil(() -> true);
        maps.findViewById(R.id.btn_sort_distance).performClick();
        assertEquals(10, maps.adapter.getCount());
        scrollToEnd(maps.listView);
        waitUntil(() -> maps.adapter.getCount() == 14);
    }

    @Test
    public void searchFindsWantByTitleWordAndTapOpensIt() throws Exception {
        publishThree();
        final Part_browse_without_gmaps browse = Robolectric.buildActivity(Part_browse_without_gmaps.class).setup().get();
        waitUntil(() -> browse.adapter.getCount() == 3);

        ((EditText) browse.findViewById(R.id.search_box)).setText("书架");
        browse.findViewById(R.id.search_btn).performClick();
        assertEquals(List.of("收一个旧书架"), titles(browse.adapter));
        // The title keeps one coloured span over the match: in 收一个旧书架, 书架 starts at index 4.
        CharSequence shown = ((TextView) browse.adapter.getView(0, null, browse.listView)
                .findViewById(R.id.title)).getText();
        ForegroundColorSpan[] marks = ((Spanned) shown).getSpans(0, shown.length(), ForegroundColorSpan.class);
        assertEquals(1, marks.length);
        assertEquals(4, ((Spanned) shown).getSpanStart(marks[0]));

        tap(browse.listView, 0);
        Intent next = shadowOf(browse).getNextStartedActivity();
        // The screen without maps opens the detail without maps.
        assertEquals(View_listing_detail_without_gmaps.class.getName(), next.getComponent().getClassName());
        View_listing_detail_without_gmaps detail = open(View_listing_detail_without_gmaps.class, next);
        assertEquals("收一个旧书架", detail.browseItem.title);
        assertEquals("收一个旧书架",
                ((TextView) detail.findViewById(R.id.listing_detail_title_text)).getText().toString());
        assertEquals("￥120", ((TextView) detail.findViewById(R.id.listing_detail_price_text)).getText().toString());
        // The map page's alert hides the loading bar; one that is not a number is confirmed and ignored.
        WebView web = (WebView) detail.findViewById(R.id.yhg_map);
        boolean[] confirmed = { false };
        // The lambda records when the screen confirms the alert.
        assertTrue(shadowOf(web).getWebChromeClient().onJsAlert(web, "", "", new JsResult(r -> confirmed[0] = true)));
        assertTrue(confirmed[0]);
        assertEquals(View.VISIBLE, detail.loadingBar.getVisibility());
        // A numeric message ends loading and hides the bar.
        shadowOf(web).getWebChromeClient().onJsAlert(web, "", "-1", new JsResult(r -> { }));
        assertEquals(View.GONE, detail.loadingBar.getVisibility());

        // Clearing the search brings the whole list back, and taps index it again.
        ((EditText) browse.findViewById(R.id.search_box)).setText("");
        browse.findViewById(R.id.search_btn).performClick();
        assertEquals(3, browse.adapter.getCount());
        // After clearing, position 1 maps to the lamp in the full list, not to a row of the
        // filtered one.
        tap(browse.listView, 1);
        detail = open(View_listing_detail_without_gmaps.class, shadowOf(browse).getNextStartedActivity());
        assertEquals("想要一盏台灯", detail.browseItem.title);
    }

    @Test
    public void detailOpensShowMapOnTheWant() throws Exception {
        publishThree();
        final Part_browse_with_gmaps browse = Robolectric.buildActivity(Part_browse_with_gmaps.class).setup().get();
        waitUntil(() -> browse.adapter.getCount() == 3);

        tap(browse.listView, 1);
        Intent next = shadowOf(browse).getNextStartedActivity();
        View_listing_detail_with_gmaps detail = open(View_listing_detail_with_gmaps.class, next);
        assertEquals("想要一盏台灯", ((TextView) detail.findViewById(R.id.view_record_title)).getText().toString());
        // The detail writes a space after 距离, unlike the list row.
        assertEquals("距离 2.9公里", ((TextView) detail.findViewById(R.id.view_record_distance)).getText().toString());

        detail.findViewById(R.id.menu_contact).performClick();
        next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShowMap.class.getName(), next.getComponent().getClassName());
        ShowMap map = open(ShowMap.class, next);
        MapView mapView = (MapView) map.findViewById(R.id.mapview);
        // Two markers (the want, the viewer); the view frames both, centred between them, at the
        // zoom its distance gives.
        assertEquals(2, mapView.getOverlays().size());
        GeoPoint centre = mapView.getMapCenter();
        // In micro-degrees, 39904214 and 39930000 average to 39917107. Both points share the
        // viewer's longitude, so the centre's longitude is that longitude.
        int wantLat = (int) (Double.valueOf("39.93") * 1E6), me = (int) (Double.valueOf(MY_LAT) * 1E6);
        assertEquals((me + wantLat) / 2, centre.getLatitudeE6());
        assertEquals((int) (Double.valueOf(MY_LON) * 1E6), centre.getLongitudeE6());
        // 2900 m gives zoom 13 through zoomForDistance.
        assertEquals(AppInitializer.zoomForDistance("2.9公里"), mapView.getZoomLevel());

        map.findViewById(R.id.map_bar_btn_finish).performClick();
        assertTrue(map.isFinishing());
    }

    @Test
    public void detailAndMapCloseWhenNoListIsStored() {
        // With no browse list stored, both screens finish during setup instead of showing a row.
        assertTrue(open(View_listing_detail_with_gmaps.class, new Intent()).isFinishing());
        assertTrue(open(ShowMap.class, new Intent().putExtra("position", 0)).isFinishing());
    }

    @Test
    public void emptyResultShowsEmptyState() throws Exception {
        final Part_browse_with_gmaps withMaps = Robolectric.buildActivity(Part_browse_with_gmaps.class).setup().get();
        final Part_browse_without_gmaps withoutMaps = Robolectric.buildActivity(Part_browse_without_gmaps.class).setup().get();
        waitUntil(() -> withMaps.sortedResults.get("distance") != null
                && withoutMaps.resultCache.get("distance") != null);
        // No wants were published, so both first lists are empty and the footer stays hidden.
        assertEquals(0, withMaps.adapter.getCount());
        assertEquals(View.GONE, withMaps.footerView.getVisibility());
        assertEquals(0, withoutMaps.adapter.getCount());
        assertEquals(View.GONE, withoutMaps.footerView.getVisibility());
        assertEquals("", withMaps.pageCache.get("distance-nextpage"));
    }

    @Test
    public void answerWhileLoggedOutGoesToLogin() throws Exception {
        publishThree();
        // Logged out before the browse screen is built.
        SessionStore.setLoggedIn(context(), false);
        final Part_browse_without_gmaps browse = Robolectric.buildActivity(Part_browse_without_gmaps.class).setup().get();
        waitUntil(() -> browse.adapter.getCount() == 3);
        tap(browse.listView, 0);
        View_listing_detail_without_gmaps detail =
                open(View_listing_detail_without_gmaps.class, shadowOf(browse).getNextStartedActivity());
        detail.findViewById(R.id.listing_detail_action_button).performClick();
        ShadowActivity.IntentForResult login = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(Login.class.getName(), login.intent.getComponent().getClassName());
        // Both detail screens open Login with this same request code.
        assertEquals(26214, login.requestCode);

        // The detail with maps does the same.
        final Part_browse_with_gmaps withMaps = Robolectric.buildActivity(Part_browse_with_gmaps.class).setup().get();
        waitUntil(() -> withMaps.adapter.getCount() == 3);
        tap(withMaps.listView, 0);
        View_listing_detail_with_gmaps mapDetail =
                open(View_listing_detail_with_gmaps.class, shadowOf(withMaps).getNextStartedActivity());
        mapDetail.findViewById(R.id.menu_message).performClick();
        login = shadowOf(mapDetail).getNextStartedActivityForResult();
        assertEquals(Login.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(26214, login.requestCode);

        // Logged in, the answer screen opens for this want.
        SessionStore.setLoggedIn(context(), true);
        // The same detail, created while logged out, now opens the answer screen, so the login
        // state is read at the click, not at creation.
        detail.findViewById(R.id.listing_detail_action_button).performClick();
        Intent answer = shadowOf(detail).getNextStartedActivity();
        assertEquals(View_new_message.class.getName(), answer.getComponent().getClassName());
        assertEquals("View_listing_detail", answer.getStringExtra("parent"));
        // Position 0 by distance is the bike, stored as the current item for the answer screen.
        assertEquals("求购二手自行车", com.jalvonex.Sinbad.core.AppState.currentItem.title);
    }
}
