/*
 * Drives the post screen through its flipper: child 0 for title and details, 1 for the price, 2
 * for the time list and 3 for the preview, with the helpers below reaching a given step. Each test
 * either checks that a bad step stays put with a toast, or submits and reads the want back out of
 * the stub server's memory by reflection. The share tests tap a toggle, run the sign-in activity
 * it opens and feed its result back to the post screen before submitting, so the stored want names
 * the site.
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
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.jalvonex.Sinbad.core.AppState;
import com.jalvonex.Sinbad.core.SessionStore;
import com.jalvonex.model.UserInfo;

import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Post a want in four steps, share it, see it published. */
public class PostTest extends StubServerTest {

    /**
     * One day in milliseconds, 24 × 3,600,000 = 86,400,000; the L suffix makes the product a long.
     */
    private static final long DAY = 24 * 3600000L;

    /**
     * setup() takes a new screen through create, start and resume, so every call gives a fresh
     * post screen.
     */
    private static View_post_listing openPost() {
        return Robolectric.buildActivity(View_post_listing.class).setup().get();
    }

    /** Title and details, then the price: leaves the screen on the time list. */
    private static void fillTitleAndPrice(View_post_listing post) {
        post.titleInput.setText("二手自行车");
        post.contentInput.setText("八成新，能骑就行");
        // A title of two or more characters passes the length check, so the flipper moves to child
        // 1.
        post.submitButton.performClick();
        assertEquals(1, post.flipper.getDisplayedChild());
        // The price is typed into tagInput on step 1; the preview later shows it as "120元".
        post.tagInput.setText("120");
        post.submitButton.performClick();
        assertEquals(2, post.flipper.getDisplayedChild());
    }

    /** All steps up to the preview, with "1天" chosen from the time list. */
    private static void fillToPreview(View_post_listing post) {
        fillTitleAndPrice(post);
        // Row 4 with id 4 is the entry shown as "1天", which the submitted want turns into a stop
        // time one DAY ahead.
        post.timeList.performItemClick(null, 4, 4);
        assertEquals("1天", post.infoView.getText().toString());
        post.submitButton.performClick();
        assertEquals(3, post.flipper.getDisplayedChild());
    }

    /**
     * Presses the post button on the preview and pumps the looper until the screen finishes, so
     * the want is in the stub by the time this returns.
     */
    private static void submit(View_post_listing post) throws Exception {
        post.findViewById(R.id.btn_post_listing).performClick();
        waitUntil(post::isFinishing);
    }

    /** The n-th want the stub server holds, read from its memory. */
    private static Object storedWant(int n) throws Exception {
        // StubServer is in package stub and keeps wants in a static list, so it is found by name
        // and read with a null receiver; n is 0 for the first want.
        Field wants = Class.forName("stub.StubServer").getDeclaredField("wants");
        wants.setAccessible(true);
        return ((List<?>) wants.get(null)).get(n);
    }

    /**
     * Looks only at fields declared on the object's own class; an inherited field would throw
     * NoSuchFieldException.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the share toggle of a site not signed in to yet: it stays off and opens that sign-in. */
    private static ShadowActivity.IntentForResult tapShare(View_post_listing post, int index) {
        // The sign-in is started for a result and given its code in the "resultCode" extra, 16705
        // plus the index, e.g. 16706 for index 1; the sign-in later finishes with that same code.
        post.shareButtons[index].performClick();
        assertFalse(post.shareButtons[index].isChecked());
        ShadowActivity.IntentForResult login = shadowOf(post).getNextStartedActivityForResult();
        assertEquals(ShareLoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(16705 + index, login.intent.getIntExtra("resultCode", 0));
        return login;
    }

    @Test
    public void postsAWantInFourStepsAndShowsItsOffers() throws Exception {
        // The returned user's id is what the stored want must carry as uid.
        UserInfo user = signUp("小李", "li@example.com", "secret1");
        View_post_listing post = openPost();
        fillToPreview(post);
        // 期限 goes back to the time step with the time kept.
        post.findViewById(R.id.btn_need_it_by).performClick();
        assertEquals(2, post.flipper.getDisplayedChild());
        post.submitButton.performClick();
        assertEquals(3, post.flipper.getDisplayedChild());
        // On the preview, titleText holds the title, countText the details, timeText the price
        // with 元 added and summaryText the chosen time.
        assertEquals("二手自行车", post.titleText.getText().toString());
        assertEquals("八成新，能骑就行", post.countText.getText().toString());
        assertEquals("120元", post.timeText.getText().toString());
        assertEquals("1天", post.summaryText.getText().toString());

        // The stop time is read from the clock during submit, so it is bounded by readings taken
        // before and after: stopAt must lie in [before + DAY, after + DAY].
        long before = System.currentTimeMillis();
        submit(post);
        long after = System.currentTimeMillis();

        Object want = storedWant(0);
        assertEquals("二手自行车", field(want, "title"));
        assertEquals("八成新，能骑就行", field(want, "content"));
        // The price is stored as typed, without the 元 shown on the preview.
        assertEquals("120", field(want, "price"));
        assertEquals(user.userId, field(want, "uid"));
        long stopAt = (Long) field(want, "stopAt");
        assertTrue(stopAt >= before + DAY && stopAt <= after + DAY);
        // loc is longitude then latitude, taken from the lon and lat system properties that
        // resetState sets.
        assertEquals("116.4074130,39.9042140", field(want, "loc"));
        // No share toggle was on, so share stays null.
        assertNull(field(want, "share"));

        Intent success = shadowOf(post).getNextStartedActivity();
        assertEquals(PublishSucess_Activity.class.getName(), success.getComponent().getClassName());
        assertEquals("true", System.getProperty("has-recently-published"));
        // Built from the started intent so it gets whatever extras the post screen put there;
        // pendingCount was reset to 0 before the test, so 1 means this publish was counted once.
        PublishSucess_Activity done = Robolectric.buildActivity(PublishSucess_Activity.class, success).setup().get();
        assertEquals(1, AppState.pendingCount);

        // The view button opens View_offers_list for the new want, which loads it from the stub
        // behind a progress dialog; the fields are read only after the dialog closes.
        done.viewButton.performClick();
        Intent offersIntent = shadowOf(done).getNextStartedActivity();
        assertEquals(View_offers_list.class.getName(), offersIntent.getComponent().getClassName());
        View_offers_list offers = Robolectric.buildActivity(View_offers_list.class, offersIntent).setup().get();
        waitUntil(() -> !offers.progressDialog.isShowing());
        assertEquals("二手自行车", text(offers, R.id.offer_detail_title_text));
        assertEquals("八成新，能骑就行", text(offers, R.id.offer_detail_content_text));
        assertEquals("\uffe5120", text(offers, R.id.price_text));
        assertEquals("24小时后过期", text(offers, R.id.stoptime_text));
        // Nobody has answered the want, so the reply count is 0.
        assertEquals("0人应答", offers.countView.getText().toString());
    }

    @Test
    public void aOneCharacterTitleDoesNotAdvance() {
        signUp("小李", "li@example.com", "secret1");
        View_post_listing post = openPost();
        post.titleInput.setText("车");
        post.submitButton.performClick();
        // Both step and the flipper stay at 0, and the toast states the length rule.
        assertEquals(0, post.step);
        assertEquals(0, post.flipper.getDisplayedChild());
        assertEquals("输入不得少于2个字符", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noTimeChosenDoesNotAdvance() {
        signUp("小李", "li@example.com", "secret1");
        View_post_listing post = openPost();
        fillTitleAndPrice(post);
        // Pressing next with no time row clicked keeps step 2 and asks for a time.
        post.submitButton.performClick();
        assertEquals(2, post.step);
        assertEquals(2, post.flipper.getDisplayedChild());
        assertEquals("请选择到期时间", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRenrenSignInReturnsItsStringAndThePostNamesTheShare() throws Exception {
        signUp("小李", "li@example.com", "secret1");
        View_post_listing post = openPost();
        fillToPreview(post);

        // Index 1 of shareButtons is the Renren toggle, so its sign-in answers with code 16706.
        ToggleButton renren = post.shareButtons[1];
        ShadowActivity.IntentForResult login = tapShare(post, 1);

        // Built from the request intent so it gets the resultCode extra; the Renren button signs
        // in against the stub and finishes with that code and a "str" extra.
        ShareLoginActivity share = Robolectric.buildActivity(ShareLoginActivity.class, login.intent).setup().get();
        share.userField.setText("li@renren.example");
        share.passField.setText("rr-secret");
        share.findViewById(R.id.btn_renren_login).performClick();
        waitUntil(share::isFinishing);
        assertEquals(16706, shadowOf(share).getResultCode());
        Intent result = shadowOf(share).getResultIntent();
        String str = result.getStringExtra("str");
        assertNotNull(str);
        assertFalse(str.isEmpty());

        // Delivering the result turns the toggle on and saves the string as the stored user's
        // renrenStr.
        shadowOf(post).receiveResult(login.intent, 16706, result);
        assertTrue(renren.isChecked());
        assertEquals(str, SessionStore.loadUser(context()).renrenStr);

        submit(post);
        // With Renren on, the stored want's share field is "renren" and the success toast appears.
        assertEquals("renren", field(storedWant(0), "share"));
        assertTrue(ShadowToast.showedToast("成功分享到人人网."));
    }

    @Test
    public void aQzoneSignInOpensTheBackendPageAndThePostNamesTheShare() throws Exception {
        signUp("小李", "li@example.com", "secret1");
        View_post_listing post = openPost();
        fillToPreview(post);
        ToggleButton qzone = post.shareButtons[2];
        ShadowActivity.IntentForResult login = tapShare(post, 2);

        ShareLoginActivity share = Robolectric.buildActivity(ShareLoginActivity.class, login.intent).setup().get();
        // For index 2 the sign-in loads a backend page into its web view instead of using a form
        // of its own, and the title shows it is loading.
        assertEquals("登录QQ空间加载中...", share.getTitle().toString());
        WebView web = (WebView) share.findViewById(R.id.weibo_webview);
        String page = shadowOf(web).getLastLoadedUrl();
        assertTrue(page.endsWith("/account.php?active=qzonelogin"));
        // The page's sign-in, as the web view would submit it; its answer page alerts the string.
        String back = page + "&oauth_verifier=1&name=li@qq.example&pwd=qq-secret";
        String html = new String(new URL(back).openStream().readAllBytes(), StandardCharsets.UTF_8);
        // The stub's answer page wraps the string in <str> tags; +5 skips the five characters of
        // "<str>".
        String str = html.substring(html.indexOf("<str>") + 5, html.indexOf("</str>"));
        // Firing the page's alert through the shadow's chrome client makes the sign-in finish with
        // 16707 at once, with no looper pump.
        shadowOf(web).getWebChromeClient().onJsAlert(web, back, str, null);
        assertTrue(share.isFinishing());
        assertEquals(16707, shadowOf(share).getResultCode());

        shadowOf(post).receiveResult(login.intent, 16707, shadowOf(share).getResultIntent());
        assertTrue(qzone.isChecked());
        assertEquals(str, SessionStore.loadUser(context()).qzoneStr);
        submit(post);
        assertEquals("qzone", field(storedWant(0), "share"));
        assertTrue(ShadowToast.showedToast("成功分享到QQ空间."));
    }
}
