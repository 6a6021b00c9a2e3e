/*
 * Drives whole answer-and-chat flows through the app's screens: one user publishes a want through
 * ApiClient, another answers it, and each next screen is built by Robolectric from the intent the
 * previous activity started. The screens share static state, namely AppState.currentItem,
 * AppState.cache, AppState.profile and Part_activity.currentTab, so each test sets these before
 * building the activity that reads them. Helpers type and send messages, read list rows straight
 * from adapters, drag the accept slider with synthetic touches and scroll lists to pull further
 * pages. The later tests cover empty input, a refused second accept, reloads after a publish and
 * paging without repeats.
 */
package com.jalvonex.Sinbad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvonex.Sinbad.core.AppState;
import com.jalvonex.Sinbad.core.SessionStore;
import com.jalvonex.Sinbad.models.api.ApiClient;
import com.jalvonex.Sinbad.models.bean.BrowseItem;
import com.jalvonex.Sinbad.models.bean.MyPublishItem;
import com.jalvonex.Sinbad.models.bean.ResponseItem;
import com.jalvonex.config.Config;
import com.jalvonex.model.UserInfo;
import com.jalvonex.model.WantItem;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Answering a want, my activity, the offers on my want and the chat on both sides. */
public class ChatTest extends StubServerTest {

    /** Logs the app in as an already registered user, as Login does. */
    private static void logInAs(UserInfo u) {
        // The user is saved, the flag is raised and only then loaded back, so SessionStore's
        // current user is the given one before any screen reads it; switching sides mid-test
        // depends on this order.
        SessionStore.saveUser(context(), u);
        SessionStore.setLoggedIn(context(), true);
        SessionStore.loadUser(context());
    }

    private static int publish(UserInfo owner, String title, String price) {
        // Every want gets the same coordinate, and its description is the title plus a fixed
        // suffix.
        ApiClient.publish(title, title + "，越快越好", price, "5", owner.userId, null, "116.4074130,39.9042140");
        List wants = ApiClient.getPublishList(owner.userId).items;
        // Index 0 is taken to be the want just published.
        return ((MyPublishItem) wants.get(0)).itemId;
    }

    /** Starts the activity the given one asked for, as the system would. */
    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        // Robolectric hands each started intent back only once, so a second call for the same
        // start finds nothing and fails the assertNotNull.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the captured intent keeps its extras, such as parent, for the new screen.
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The row the list shows at the position. */
    private static View row(ListView list, int position) {
        // Passing no convert view makes the adapter build a fresh row from its current data, even
        // if the list was never laid out.
        return list.getAdapter().getView(position, null, list);
    }

    /** Types the text into the compose screen and sends it; the screen closes itself after its dialog. */
    private static void send(View_new_message compose, String message) throws Exception {
        ((EditText) compose.findViewById(R.id.new_message_content)).setText(message);
        compose.findViewById(R.id.new_message_send).performClick();
        // The test waits for the compose screen's done flag to be clear, then moves the main
        // looper two seconds ahead so the dialog's delayed close runs; isFinishing then proves the
        // screen closed itself.
        waitUntil(() -> !compose.done);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(compose.isFinishing());
    }

    /** Scrolls my activity's list to its end until it holds the rows; each shows once. */
    private static void assertEveryRowOnce(ListView list, int rows) throws Exception {
        waitUntil(() -> {
            // Each pass selects the last entry to pull the next page, and the loop ends once the
            // entries other than the final one reach the expected count; the final entry is left
            // out throughout, like the hidden loading row at position 1 under a single want in the
            // first test.
            list.setSelection(list.getCount() - 1);
            return list.getCount() - 1 >= rows;
        });
        // The pause and the extra pass give a page still in flight time to land, so a page loaded
        // twice would show up as a larger count.
        Thread.sleep(300);
        waitUntil(() -> true);
        // Titles go into a set: a repeated page raises getCount but not the set size, so both
        // equalities below are needed.
        Set<String> titles = new HashSet<String>();
        for (int i = 0; i < list.getCount() - 1; i++) {
            titles.add(text(row(list, i), R.id.m4Title));
        }
        assertEquals(rows, list.getCount() - 1);
        assertEquals(rows, titles.size());
    }

    /** Drags the accept slider from x 5 to the given x, and lets go there. */
    private static void drag(View slider, int x) {
        long t = SystemClock.uptimeMillis();
        // Down at x 5, one move to x and up at x, all at y 5 and 50 ms apart; the slider travels x
        // minus 5, so drag(slider, 60) moves it 55 pixels before it is let go.
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, 5, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, 5, 0));
    }

    /** Drags the accept slider to the right end of its bar. */
    private static void slide(View_offer_detail detail) {
        View slider = detail.findViewById(R.id.offer_slide_action_button);
        // Letting go at the parent's width plus 5 makes the travel exactly the bar's width, so the
        // slider reaches the right end whatever the bar measures.
        drag(slider, ((View) slider.getParent()).getWidth() + 5);
    }

    @Test
    public void answerChatAndAccept() throws Exception {
        // currentTab is static and outlives a test, so it is set before the activity is built to
        // make it open on my wants.
        Part_activity.currentTab = Part_activity.OFFERS;
        UserInfo a = signUp("张三", "zhangsan@example.com", "secret1");
        int itemId = publish(a, "修自行车<山地车>", "50");
        UserInfo b = signUp("李四", "lisi@example.com", "secret2");

        // B answers from the want's detail, which puts the browsed want in AppState.currentItem.
        AppState.currentItem = (BrowseItem) ApiClient.browseByDistance("0").items.get(0);
        // The browse must return the just-published want first; the check stops the test from
        // answering a different want.
        assertEquals(itemId, AppState.currentItem.itemId);
        // The parent extra tells the compose screen where it was opened from, and that decides
        // what it starts after sending: from the listing detail it goes on to View_provide_detail.
        View_new_message answer = Robolectric.buildActivity(View_new_message.class,
                new Intent(context(), View_new_message.class).putExtra("parent", "View_listing_detail")).setup().get();
        send(answer, "我会修&带工具，明天上门");
        ActivityController<View_provide_detail> bSide = next(answer, View_provide_detail.class);
        View_provide_detail provide = bSide.get();
        // The answer screen fills its adapter asynchronously, so the row check waits until the
        // single answer is in.
        waitUntil(() -> provide.adapter.getCount() == 1);
        assertEquals("我会修&带工具，明天上门", text(row(provide.listView, 0), R.id.txt_offer_message_body));
        // The price "50" is shown with the ￥ prefix.
        assertEquals("￥50", ((TextView) provide.findViewById(R.id.item_price)).getText().toString());
        // A has not written to B and lets only those call: no number, the call button says so.
        provide.findViewById(R.id.btn_call).performClick();
        assertEquals("对方未填写电话号码或其隐私设置为不接受电话拨入", ShadowToast.getTextOfLatestToast());
        // The whole lifecycle of B's screen is run down before the session switches to A.
        bSide.pause().stop().destroy();

        // A: my wants shows the answer.
        logInAs(a);
        Part_activity part = Robolectric.buildActivity(Part_activity.class).setup().get();
        waitUntil(() -> part.offersAdapter.getCount() == 1);
        View wantRow = row(part.offersList, 0);
        assertEquals("修自行车<山地车>", text(wantRow, R.id.m4Title));
        // The info line counts the answers, so one answer gives 有1条应答.
        assertEquals("有1条应答", text(wantRow, R.id.m4SearchInfo));

        // A has no offers of their own; back on my wants, no loading row is left under the want.
        part.findViewById(R.id.responses_tab).performClick();
        // A has no offers of their own, so the responses list is expected to hide itself once its
        // load ends.
        waitUntil(() -> !part.responsesList.isShown());
        part.findViewById(R.id.offers_tab).performClick();
        assertTrue(part.offersList.isShown());
        // Position 1 is the entry after the single want, and its view must be GONE.
        assertEquals(View.GONE, part.offersList.getAdapter().getView(1, null, part.offersList).getVisibility());

        // The offers on it, then the chat with B.
        shadowOf(part.offersList).performItemClick(0);
        View_offers_list offers = next(part, View_offers_list.class).get();
        waitUntil(() -> offers.adapter.getCount() == 1);
        // The count line reads 1人应答 for one answer.
        assertEquals("1人应答", offers.countView.getText().toString());
        View offerRow = row(offers.listView, 0);
        assertEquals("￥50", text(offerRow, R.id.txt_listing_price));
        assertEquals("我会修&带工具，明天上门", text(offerRow, R.id.txt_listing_body));
        // The distance is shown to one decimal with the km unit.
        assertEquals("0.0公里", text(offerRow, R.id.txt_listing_distance));

        shadowOf(offers.listView).performItemClick(0);
        ActivityController<View_offer_detail> aSide = next(offers, View_offer_detail.class);
        View_offer_detail chat = aSide.get();
        // Opening an offer puts its author in AppState.cache, and the detail screen takes the
        // phone number it shows from that user.
        assertEquals(b.userId, AppState.cache.userId);
        assertEquals("13800000000", chat.tel);
        waitUntil(() -> chat.adapter.getCount() == 1);
        View first = row(chat.listView, 0);
        assertEquals("李四", text(first, R.id.txt_offer_user_name));
        assertEquals("我会修&带工具，明天上门", text(first, R.id.txt_offer_message_body));
        // A message from the other side draws its name in normalColor; A's own reply below uses
        // highlightColor, which is how the two sides are told apart.
        assertEquals(chat.normalColor, ((TextView) first.findViewById(R.id.txt_offer_user_name)).getCurrentTextColor());

        // A replies through the message button.
        chat.findViewById(R.id.btn_message).performClick();
        // A's chat is paused before the compose screen runs, as the system would do, and resuming
        // it afterwards is what lets the chat reload to two messages.
        aSide.pause();
        ActivityController<View_new_message> replyScreen = next(chat, View_new_message.class);
        // The reply screen records that it was opened from View_offer_detail.
        assertEquals("View_offer_detail", replyScreen.get().parent);
        send(replyScreen.get(), "好的，明早九点");
        aSide.resume();
        waitUntil(() -> chat.adapter.getCount() == 2);
        // Newest first: A's reply sits at position 0, above B's answer.
        View mine = row(chat.listView, 0);
        assertEquals("好的，明早九点", text(mine, R.id.txt_offer_message_body));
        assertEquals(chat.highlightColor, ((TextView) mine.findViewById(R.id.txt_offer_user_name)).getCurrentTextColor());

        // A accepts B's offer by sliding; the slider stays off afterwards.
        slide(chat);
        // A successful accept sets AppState.profile.status to "y"; the request finishes
        // asynchronously, so the test polls for it.
        waitUntil(() -> "y".equals(AppState.profile.status));
        // Idling the main looper runs the posted toast before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("成功接受.", ShadowToast.getTextOfLatestToast());
        assertFalse(chat.findViewById(R.id.offer_slide_action_button).isEnabled());
        // A pause and resume must not turn the slider back on, so the accepted state survives the
        // screen refreshing.
        aSide.pause().resume();
        assertFalse(chat.findViewById(R.id.offer_slide_action_button).isEnabled());
        aSide.pause().stop().destroy();

        // B: my offers shows the want accepted, and the chat shows A's reply.
        logInAs(b);
        Part_activity bPart = Robolectric.buildActivity(Part_activity.class).setup().get();
        bPart.findViewById(R.id.responses_tab).performClick();
        waitUntil(() -> bPart.responsesAdapter.getCount() == 1);
        View offerState = row(bPart.responsesList, 0);
        assertEquals("修自行车<山地车>", text(offerState, R.id.m4Title));
        // An accepted want shows 已接受 in place of an answer count.
        assertEquals("已接受", text(offerState, R.id.m4SearchInfo));

        shadowOf(bPart.responsesList).performItemClick(0);
        ActivityController<View_provide_detail> bChatScreen = next(bPart, View_provide_detail.class);
        View_provide_detail bChat = bChatScreen.get();
        // Opening B's offer puts A, the want's owner, in AppState.cache.
        assertEquals(a.userId, AppState.cache.userId);
        waitUntil(() -> bChat.adapter.getCount() == 2);
        boolean seen = false;
        // Only the presence of A's reply is checked here, not its position.
        for (int i = 0; i < bChat.adapter.getCount(); i++) {
            seen |= "好的，明早九点".equals(((ResponseItem) bChat.adapter.getItem(i)).content);
        }
        assertTrue(seen);
        // The tip layout must be visible on B's side once the want is accepted.
        assertEquals(View.VISIBLE, bChat.findViewById(R.id.layout_provide_detail_tip).getVisibility());
        // Now that A has written to B, A's number is shown to B, whereas before the reply the call
        // button only toasted.
        assertEquals("13800000000", bChat.tel);

        // A writes again while B's chat is open: the refresh brings it in whole, at the top.
        ApiClient.submitResult(itemId, a.userId, a.userId, b.userId, "记得带螺丝刀&硅脂，屏幕线可能松了", "50");
        // Moving the main looper ahead by Config.timeoutSeconds lets the screen's timed refresh
        // fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Config.timeoutSeconds));
        waitUntil(() -> bChat.adapter.getCount() == 3);
        // Position 0 shows the new message is at the top, and the full text, & included, must
        // arrive whole.
        assertEquals("记得带螺丝刀&硅脂，屏幕线可能松了", ((ResponseItem) bChat.adapter.getItem(0)).content);

        // B writes back from the offer's screen, and can call A.
        bChat.findViewById(R.id.btn_message).performClick();
        bChatScreen.pause();
        ActivityController<View_new_message> backScreen = next(bChat, View_new_message.class);
        assertEquals("View_provide_detail", backScreen.get().parent);
        send(backScreen.get(), "收到，明早见");
        bChatScreen.resume();
        waitUntil(() -> bChat.adapter.getCount() == 4);
        assertEquals("收到，明早见", ((ResponseItem) bChat.adapter.getItem(0)).content);
        // The server's detail list for the want also holds B's reply first.
        assertEquals("收到，明早见", ((ResponseItem) ApiClient.getPublishDetail(itemId).get(0)).content);
        bChat.findViewById(R.id.btn_call).performClick();
        // With A's number known, the call button starts ACTION_CALL with a tel: URI instead of
        // showing the toast.
        Intent call = shadowOf(bChat).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000000", call.getDataString());
    }

    @Test
    public void emptyAnswerIsNotSent() throws Exception {
        UserInfo a = signUp("张三", "zhangsan@example.com", "secret1");
        int itemId = publish(a, "修自行车", "50");
        signUp("李四", "lisi@example.com", "secret2");
        AppState.currentItem = (BrowseItem) ApiClient.browseByDistance("0").items.get(0);

        View_new_message answer = Robolectric.buildActivity(View_new_message.class,
                new Intent(context(), View_new_message.class).putExtra("parent", "View_listing_detail")).setup().get();
        // The content field is left untouched, so the send has nothing to send.
        answer.findViewById(R.id.new_message_send).performClick();
        Thread.sleep(200);
        // The sleep and three seconds of idling give any request or screen close the time to
        // happen, so the checks below are meaningful.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // No progress dialog was ever created, so the empty check comes before any request.
        assertNull(answer.progressDialog);
        assertFalse(answer.isFinishing());
        // Nothing reached the server for the want.
        assertEquals(0, ApiClient.getPublishDetail(itemId).size());
    }

    @Test
    public void secondAcceptIsRefused() throws Exception {
        UserInfo a = signUp("张三", "zhangsan@example.com", "secret1");
        int itemId = publish(a, "修自行车", "50");
        UserInfo b = signUp("李四", "lisi@example.com", "secret2");
        // B and then C answer A's want before A opens any screen.
        ApiClient.submitResult(itemId, a.userId, b.userId, a.userId, "我来", "50");
        UserInfo c = signUp("王五", "wangwu@example.com", "secret3");
        ApiClient.submitResult(itemId, a.userId, c.userId, a.userId, "我也行", "50");

        // A's want as my-wants showed it before B's offer was accepted elsewhere.
        logInAs(a);
        Part_activity.currentTab = Part_activity.OFFERS;
        Part_activity part = Robolectric.buildActivity(Part_activity.class).setup().get();
        waitUntil(() -> part.offersAdapter.getCount() == 1);
        assertEquals("有2条应答", text(row(part.offersList, 0), R.id.m4SearchInfo));
        // B is accepted straight through ApiClient after my wants loaded, so the row A opens still
        // shows the want as open.
        assertTrue(ApiClient.acceptResponse(itemId, b.userId));

        // The chat reads the want from AppState.profile and the other side from AppState.cache, so
        // both are set by hand to open C's offer as a row click would.
        AppState.profile = (WantItem) part.offerRows.get(0);
        AppState.cache.userId = c.userId;
        View_offer_detail chat = Robolectric.buildActivity(View_offer_detail.class,
                new Intent(context(), View_offer_detail.class)).setup().get();
        waitUntil(() -> chat.adapter.getCount() == 1);
        // The slider starts enabled because the loaded row predates the accept.
        assertTrue(chat.findViewById(R.id.offer_slide_action_button).isEnabled());
        // A slide let go short of the end springs back, and the next one follows the finger again.
        View slider = chat.findViewById(R.id.offer_slide_action_button);
        int left = slider.getLeft();
        // The 55-pixel drag is let go short of the bar's end, so the slider must return to its
        // starting left.
        drag(slider, 60);
        assertEquals(left, slider.getLeft());
        long t = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 30, 5, 0));
        // A move from x 5 to x 30 shifts the slider by 25, which shows the drag state was reset
        // after the spring-back.
        assertEquals(left + 25, slider.getLeft());
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 30, 5, 0));
        slide(chat);
        // The server refuses a second accept on the same want, and the screen reports this with
        // 接受失败.
        waitUntil(() -> "接受失败.".equals(ShadowToast.getTextOfLatestToast()));
        // The status stays "n", unlike the "y" of a successful accept.
        assertEquals("n", AppState.profile.status);
        // A refused accept also leaves the slider switched off.
        assertFalse(chat.findViewById(R.id.offer_slide_action_button).isEnabled());
    }

    @Test
    public void myWantsDoNotRepeatOnASecondLoad() throws Exception {
        Part_activity.currentTab = Part_activity.OFFERS;
        UserInfo a = signUp("张三", "zhangsan@example.com", "secret1");
        publish(a, "修自行车", "50");
        publish(a, "搬家", "200");

        // Tapping the tab while the first page is still loading loads it a second time.
        ActivityController<Part_activity> controller = Robolectric.buildActivity(Part_activity.class)
                .create().start().resume();
        Part_activity part = controller.get();
        part.findViewById(R.id.offers_tab).performClick();
        controller.visible();
        waitUntil(() -> part.offersAdapter.getCount() >= 2);
        // The sleep and idle let the second load land; exactly 2 shows that the duplicate page was
        // not appended.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, part.offersAdapter.getCount());

        // After a publish the list loads again, from the first page.
        publish(a, "遛狗", "30");
        // This system property is what makes the next resume reload from the first page.
        System.setProperty("has-recently-published", "true");
        controller.pause().resume();
        waitUntil(() -> part.offersAdapter.getCount() >= 3);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, part.offersAdapter.getCount());
        // The newest want is at the top after the reload.
        assertEquals("遛狗", text(row(part.offersList, 0), R.id.m4Title));
    }

    @Test
    public void openedFromANotificationItStillReloadsAfterAPublish() throws Exception {
        // The notification opens my wants with unread answers; after a publish, all of them load.
        UserInfo a = signUp("张三", "zhangsan@example.com", "secret1");
        int itemId = publish(a, "修自行车", "50");
        UserInfo b = signUp("李四", "lisi@example.com", "secret2");
        ApiClient.submitResult(itemId, a.userId, b.userId, a.userId, "我来", "50");
        logInAs(a);
        ActivityController<Part_activity> controller = Robolectric.buildActivity(Part_activity.class,
                new Intent(context(), Part_activity.class).putExtra("notify-id", 34960)).setup();
        Part_activity part = controller.get();
        waitUntil(() -> part.offersAdapter.getCount() == 1);
        publish(a, "搬家", "200");
        System.setProperty("has-recently-published", "true");
        controller.pause().resume();
        // The wait for 2 proves the resume reloaded in spite of the notification start.
        waitUntil(() -> part.offersAdapter.getCount() == 2);
    }

    @Test
    public void myActivityShowsEveryPageAndAnsweringKeepsMyOfferRows() throws Exception {
        UserInfo a = signUp("张三", "zhangsan@example.com", "secret1");
        for (int i = 1; i <= 25; i++) {
            // Titles 第1件 to 第25件 are all distinct, which the set check in assertEveryRowOnce
            // relies on.
            ApiClient.publish("第" + i + "件", "", String.valueOf(i), "5", a.userId, null, "116.4074130,39.9042140");
        }
        UserInfo b = signUp("李娜", "lina@example.com", "secret2");
        for (int i = 1; i <= 21; i++) {
            // Item ids 1 to 21 are taken to be A's first 21 wants, so B answers 21 distinct wants.
            ApiClient.submitResult(i, a.userId, b.userId, a.userId, "我来", "5");
        }

        // Three pages each: A's wants, then B's offers.
        logInAs(a);
        Part_activity.currentTab = Part_activity.OFFERS;
        Part_activity wants = Robolectric.buildActivity(Part_activity.class).setup().get();
        assertEveryRowOnce(wants.offersList, 25);
        logInAs(b);
        Part_activity.currentTab = Part_activity.RESPONSES;
        Part_activity offers = Robolectric.buildActivity(Part_activity.class).setup().get();
        assertEveryRowOnce(offers.responsesList, 21);

        // B opens an offer, goes back and answers another want: the row keeps its own want.
        String first = text(row(offers.responsesList, 0), R.id.m4Title);
        shadowOf(offers.responsesList).performItemClick(0);
        // The test asserts which want it answers instead of assuming the browse order.
        AppState.currentItem = (BrowseItem) ApiClient.browseByPrice("2").items.get(1);
        assertEquals("第22件", AppState.currentItem.title);
        send(Robolectric.buildActivity(View_new_message.class, new Intent(context(), View_new_message.class)
                .putExtra("parent", "View_listing_detail")).setup().get(), "我有梯子");
        // After answering another want, the first offer row must still show its own title.
        assertEquals(first, text(row(offers.responsesList, 0), R.id.m4Title));
    }
}
