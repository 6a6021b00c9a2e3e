/*
 * Tests the screens around the main flow against the stub server: the help gallery and where it
 * leads, the tabbed Main and its exit dialog, the version check, the settings and feedback
 * screens, and the WarnService notification. Each test drives a screen through Robolectric, then
 * pumps the main looper or waits on background work with waitUntil. It then checks started
 * intents, toasts, dialogs, shared preferences or the stub's memory. The stub's data is read by
 * reflection through stubField and stubUser, and its static version fields are set directly to
 * offer a newer version.
 */
package com.jalvonex.Sinbad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;

import com.jalvonex.Sinbad.models.api.ApiClient;
import com.jalvonex.logo.help.DetailGallery;
import com.jalvonex.model.UserInfo;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class ShellTest extends StubServerTest {

	@Test
	public void helpPagesEndInTheNextScreenWithHasRunStored() {
		// resetState does not clear this property, so it is cleared here before the help screen is
		// built.
		System.clearProperty("isHaveGoogle");
		LogoHelp help = Robolectric.buildActivity(LogoHelp.class, new Intent().putExtra("from", 0)).setup().get();
		DetailGallery gallery = (DetailGallery) help.findViewById(R.id.gallery);
		for (int i = 0; i <= LogoHelp.lastPosition; i++) { // 最后一页再滑一次离开
			// Each fling is a down at x 300 and an up at x 50 with velocity -900, a swipe to the
			// left; the looper is pumped so each page change is handled before the next fling.
			gallery.onFling(MotionEvent.obtain(0, 0, 0, 300, 100, 0), MotionEvent.obtain(0, 9, 1, 50, 100, 0), -900, 0);
			ShadowLooper.idleMainLooper();
		}
		// Opened on first run (from 0), the last swipe opens Main and stores hasRun as true in the
		// prefs.
		assertEquals(Main.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
		assertTrue(prefs().getBoolean("hasRun", false));

		// Opened from the menu (from 1), message 999 on the static handler only finishes the
		// screen without starting anything.
		LogoHelp fromMenu = Robolectric.buildActivity(LogoHelp.class, new Intent().putExtra("from", 1)).setup().get();
		LogoHelp.handler.sendEmptyMessage(999);
		ShadowLooper.idleMainLooper();
		assertTrue(fromMenu.isFinishing());
		assertNull(shadowOf(fromMenu).getNextStartedActivity());
	}

	@Test
	@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
	public void mainOpensTheTabAskedForAndBackAsksToExit() throws Exception {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		// Main hosts its tabs through LocalActivityManager and opens on the browse tab; a toolbar
		// click by position switches the current child activity.
		assertEquals(Part_browse_without_gmaps.class, main.getLocalActivityManager().getCurrentActivity().getClass());
		GridView toolbar = (GridView) main.findViewById(R.id.gv_Toolbar);
		toolbar.performItemClick(null, Main.MORE, 0);
		assertEquals(MySetting.class, main.getLocalActivityManager().getCurrentActivity().getClass());

		toolbar.performItemClick(null, Main.MY_ACTIVITY, 0); // 先登录
		// Without a login the tab starts Login for a result instead; after signUp, a RESULT_OK
		// reply makes Main open Part_activity.
		Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(Login.class.getName(), login.getComponent().getClassName());
		signUp("王五", "ww@example.com", "secret");
		shadowOf(main).receiveResult(login, Activity.RESULT_OK, null);
		Activity tab = main.getLocalActivityManager().getCurrentActivity();
		assertEquals(Part_activity.class, tab.getClass());

		shadowOf(tab).setParent(main); // 宿主的getParent()不看框架设的父界面
		// Back on the tab brings up an exit dialog; its positive button finishes Main.
		tab.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(main.isFinishing());
	}

	@Test
	public void versionCheckPromptsOnlyForANewerVersion() throws Exception {
		MySetting setting = Robolectric.setupActivity(MySetting.class);
		// The stub's default version is not newer, so the check shows a toast and no dialog.
		setting.findViewById(R.id.btn_mysetting_update).performClick();
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("您的一呼已经是最新版本了，无需升级", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// Setting the stub's static fields makes the next check see version 9.9 with this flag and
		// download link.
		stub.StubServer.latestVersion = "9.9";
		stub.StubServer.updateFlag = "888";
		stub.StubServer.updateUrl = "http://127.0.0.1/s.apk";
		setting.findViewById(R.id.btn_mysetting_update).performClick();
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		String message = shadowOf(dialog).getMessage().toString();
		assertTrue(message, message.contains("9.9") && message.contains("请马上更新"));
		// Accepting the dialog starts an activity whose data is the update link.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("http://127.0.0.1/s.apk", shadowOf(setting).getNextStartedActivity().getDataString());
	}

	@Test
	public void settingsStoreThePeriodAndTheEmailChoiceAndTellTheServer() throws Exception {
		UserInfo user = signUp("张三", "zs@example.com", "secret");
		// The service is created before the settings change so the test can check that the new
		// period reaches a running instance.
		ServiceController<WarnService> service = Robolectric.buildService(WarnService.class).create();
		Settings settings = Robolectric.setupActivity(Settings.class);
		((Spinner) settings.findViewById(R.id.notify_period_spinner)).setSelection(3);
		settings.findViewById(R.id.email_alerts).performClick();
		settings.findViewById(R.id.only_responds_call).performClick();
		// Both switches send their change to the stub in the background, so the test waits until
		// the stub's user record shows isEmail and isCall as "1".
		waitUntil(() -> "1".equals(stubUser(user.userId, "isEmail")) && "1".equals(stubUser(user.userId, "isCall")));
		assertEquals("60", prefs().getString("notify_period", null));
		assertEquals(60 * 60000L, service.get().period);
		// The email choice is also kept locally under the user id followed by is_email, e.g.
		// "1is_email" for user 1.
		assertEquals("1", prefs().getString(user.userId + "is_email", null));
		service.destroy();
	}

	@Test
	public void feedbackReachesTheServerAndAnEmptyOneFails() throws Exception {
		UserInfo user = signUp("赵六", "zl@example.com", "secret");
		Suggestion suggestion = Robolectric.setupActivity(Suggestion.class);
		// With the box empty the send fails and shows the failure toast; the toast count tells the
		// two answers apart.
		suggestion.findViewById(R.id.btn_feedback_submit).performClick();
		waitUntil(() -> ShadowToast.shownToastCount() == 1);
		assertEquals("您的反馈意见没有成功发送.", ShadowToast.getTextOfLatestToast());

		((EditText) suggestion.findViewById(R.id.content_box)).setText("希望能按类别筛选");
		suggestion.findViewById(R.id.btn_feedback_submit).performClick();
		waitUntil(() -> ShadowToast.shownToastCount() == 2);
		assertEquals("一呼的发展离不开您的支持,非常感谢.", ShadowToast.getTextOfLatestToast());
		// The stub holds a single userId:text entry, so only the second send reached it.
		assertEquals(List.of(user.userId + ":希望能按类别筛选"), stubField(null, "feedback"));
	}

	@Test
	public void serviceNotifiesAnUnreadReplyOnMyWant() throws Exception {
		UserInfo owner = signUp("李四", "ls@example.com", "secret");
		// A want by the owner, then a reply to it from another user id, owner + 1, so the service
		// finds a reply on the owner's own want.
		int want = ApiClient.publish("修车", "漏气", "20", "2", owner.userId, null, "116.40,39.90").newItemId;
		ApiClient.submitResult(want, 0, owner.userId + 1, owner.userId, "我能修", "15");
		ServiceController<WarnService> service = Robolectric.buildService(WarnService.class).create();
		// Moving the main looper's clock on 30 minutes lets the service's timed check run; its
		// answer comes back on another thread, hence waitUntil.
		ShadowLooper.idleMainLooper(30, TimeUnit.MINUTES);
		NotificationManager nm = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
		waitUntil(() -> shadowOf(nm).getNotification(WarnService.WANT_REPLIES) != null);
		// The notification's pending intent opens Main with notify-id set to WANT_REPLIES, and no
		// OFFER_REPLIES notification is raised.
		Intent open = shadowOf(shadowOf(nm).getNotification(WarnService.WANT_REPLIES).contentIntent).getSavedIntent();
		assertEquals(Main.class.getName(), open.getComponent().getClassName());
		assertEquals(WarnService.WANT_REPLIES, open.getIntExtra("notify-id", 0));
		assertNull(shadowOf(nm).getNotification(WarnService.OFFER_REPLIES));
		service.destroy();
	}

	/** 宿主的ActivityThread没有系统Context，LocalActivityManager启动标签界面时的SDK沙箱检查取不到PackageManager */
	@Implements(SdkSandboxActivityAuthority.class)
	public static class ShadowSdkSandboxActivityAuthority {
		/**
		 * Returning false treats every intent as an ordinary one, so the check never needs a
		 * PackageManager.
		 */
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			return false;
		}
	}

	/**
	 * The app's "sinbad" preferences file, opened with mode 0, MODE_PRIVATE.
	 */
	private static SharedPreferences prefs() {
		return context().getSharedPreferences("sinbad", 0);
	}

	private static Object stubUser(int userId, String field) throws Exception {
		// Assumes the stub numbers users from 1 in its users list, so id 1 is entry 0; an id past
		// the end throws IndexOutOfBoundsException.
		return stubField(((List<?>) stubField(null, "users")).get(userId - 1), field);
	}

	/** stub保存的数据(包内可见) */
	private static Object stubField(Object owner, String name) throws Exception {
		// A null owner reads a static field of StubServer; otherwise the field is looked up on the
		// owner's own class only.
		Field field = (owner == null ? stub.StubServer.class : owner.getClass()).getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}
}
