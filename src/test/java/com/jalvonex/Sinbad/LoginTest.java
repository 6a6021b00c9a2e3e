/*
 * Runs the Login, MyProfile and Splash screens against the server to check sign-up, sign-in,
 * log-out, password recovery and profile edits. Login holds its sign-in, sign-up and
 * forgotten-password pages on one flipper at children 0, 1 and 2, and finishes with RESULT_OK once
 * SessionStore holds a logged-in user. Each test checks both what SessionStore keeps (flag, saved
 * user, session headers) and what the server answers through ApiClient.login, whose errCode is 0
 * on success and 1 when the password no longer matches.
 */
package com.jalvonex.Sinbad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.jalvonex.Sinbad.core.SessionStore;
import com.jalvonex.Sinbad.models.api.ApiClient;
import com.jalvonex.Sinbad.models.bean.LoginResponse;
import com.jalvonex.model.UserInfo;

import org.apache.http.Header;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends StubServerTest {

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static Login signIn(Intent intent, String email, String pwd) {
        // The intent is null for a plain start, or the one MyProfile opened; the caller waits for
        // the outcome itself.
        Login login = Robolectric.buildActivity(Login.class, intent).setup().get();
        type(login, R.id.edit_email_sign_in, email);
        type(login, R.id.edit_password_sign_in, pwd);
        login.findViewById(R.id.btn_sign_in_go).performClick();
        return login;
    }

    private static AlertDialog waitForAlert() throws Exception {
        // The alert is shown when the server's reply comes back, so the test polls until
        // Robolectric records one.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String header(String name) {
        // Headers are matched by name and null entries are skipped; a null return means the header
        // is missing.
        for (Header h : SessionStore.buildAuthHeaders()) {
            if (h != null && h.getName().equals(name)) return h.getValue();
        }
        return null;
    }

    @Test
    public void registerLogOutLogInAgainAndStayLoggedInAfterRestart() throws Exception {
        // register on the Login screen's sign-up page
        Login reg = Robolectric.buildActivity(Login.class).setup().get();
        reg.findViewById(R.id.btn_sign_up).performClick();
        // The sign-up button only flips to page 1; the account is created by btn_sign_up_go below.
        assertEquals(1, reg.flipper.getDisplayedChild());
        type(reg, R.id.edit_name, "小明");
        type(reg, R.id.edit_email, "ming@example.com");
        type(reg, R.id.edit_phone, "13912345678");
        type(reg, R.id.login_password_value, "secret1");
        reg.findViewById(R.id.btn_sign_up_go).performClick();
        // A successful registration finishes the screen with RESULT_OK and leaves the user logged
        // in and saved.
        waitUntil(reg::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());
        assertTrue(SessionStore.isLoggedIn());
        UserInfo user = SessionStore.loadUser(context());
        assertTrue(user.userId > 0);
        assertEquals("小明", user.uname);
        assertEquals("ming@example.com", user.email);
        assertEquals("13912345678", user.tel);
        assertEquals("secret1", user.pwd);
        // The same session must appear in the saved user, in the current user and in the session
        // header, and the userid header carries the id as a decimal string.
        assertEquals(user.session, SessionStore.getCurrentUser().session);
        assertEquals(user.session, header("session"));
        assertEquals(String.valueOf(user.userId), header("userid"));

        // log out from MyProfile, which opens Login for a result
        MyProfile profile = Robolectric.buildActivity(MyProfile.class).setup().get();
        assertEquals("小明", profile.nameEdit.getText().toString());
        assertEquals("secret1", profile.passwordEdit.getText().toString());
        // Logging out clears the flag and the saved user at once, leaving an empty e-mail.
        profile.findViewById(R.id.logout).performClick();
        assertFalse(SessionStore.isLoggedIn());
        assertEquals("", SessionStore.loadUser(context()).email);
        // Login must be opened for a result, so MyProfile is told when the sign-in ends.
        ShadowActivity.IntentForResult opened = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(26214, opened.requestCode);
        assertEquals(Login.class.getName(), opened.intent.getComponent().getClassName());

        // log in again with the same password
        Login login = signIn(opened.intent, "ming@example.com", "secret1");
        waitUntil(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(SessionStore.isLoggedIn());
        UserInfo again = SessionStore.loadUser(context());
        assertEquals(user.userId, again.userId);
        assertEquals("小明", again.uname);
        assertEquals("ming@example.com", again.email);
        assertEquals("13912345678", again.tel);
        assertEquals("secret1", again.pwd);
        assertEquals(again.session, header("session"));
        // Handing RESULT_OK back makes MyProfile refill its fields from the new login and stay
        // open.
        shadowOf(profile).receiveResult(opened.intent, Activity.RESULT_OK, null);
        assertEquals("ming@example.com", profile.emailEdit.getText().toString());
        assertFalse(profile.isFinishing());

        // restart: the flag is gone from memory and Splash restores it from what was saved
        System.clearProperty("logined");
        assertFalse(SessionStore.isLoggedIn());
        // Launching the app must start Splash, and that alone restores the flag and the current
        // user.
        assertEquals(Splash.class, launchLauncher().getClass());
        assertTrue(SessionStore.isLoggedIn());
        assertEquals(again.userId, SessionStore.getCurrentUser().userId);
        assertEquals("secret1", SessionStore.getCurrentUser().pwd);
    }

    @Test
    public void wrongPasswordIsRefusedAndStaysLoggedOut() throws Exception {
        signUp("小红", "hong@example.com", "right12");
        // The account exists but the flag is cleared, so only the sign-in under test could set it
        // again.
        SessionStore.setLoggedIn(context(), false);

        Login login = signIn(null, "hong@example.com", "wrong12");
        AlertDialog alert = waitForAlert();
        // A wrong password gives the 邮箱或密码错误 alert; closing it leaves Login open and the user
        // logged out.
        assertEquals("邮箱或密码错误", shadowOf(alert).getMessage().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(login.isFinishing());
        assertFalse(SessionStore.isLoggedIn());
    }

    @Test
    public void secondAccountWithTheSameEmailIsRefused() throws Exception {
        UserInfo first = signUp("小刚", "gang@example.com", "first12");
        SessionStore.setLoggedIn(context(), false);

        Login reg = Robolectric.buildActivity(Login.class).setup().get();
        reg.findViewById(R.id.btn_sign_up).performClick();
        type(reg, R.id.edit_name, "大刚");
        type(reg, R.id.edit_email, "gang@example.com");
        type(reg, R.id.edit_phone, "13700000000");
        type(reg, R.id.login_password_value, "second12");
        reg.findViewById(R.id.btn_sign_up_go).performClick();
        AlertDialog alert = waitForAlert();
        // A duplicate e-mail is refused with an alert and does not replace the saved first
        // account, whose password the server still accepts.
        assertEquals("该邮箱已被注册", shadowOf(alert).getMessage().toString());
        assertFalse(reg.isFinishing());
        assertFalse(SessionStore.isLoggedIn());
        assertEquals(first.userId, SessionStore.loadUser(context()).userId);
        assertEquals(0, ApiClient.login("gang@example.com", "first12").errCode);
    }

    @Test
    public void forgottenPasswordIsAskedForAndBackToSignIn() throws Exception {
        signUp("小丽", "li@example.com", "pass123");
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.findViewById(R.id.btn_sign_up_forgetpass).performClick();
        // The forgotten-password link shows page 2, and a successful request sends the flipper
        // back to sign-in at page 0 with a toast.
        assertEquals(2, login.flipper.getDisplayedChild());
        type(login, R.id.edit_email_forget_pass, "li@example.com");
        login.findViewById(R.id.btn_forget_pass_go).performClick();
        waitUntil(() -> login.flipper.getDisplayedChild() == 0);
        assertEquals("密码已发送到您的邮箱", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profileEditReachesServerAndNextLoginUsesNewPassword() throws Exception {
        UserInfo user = signUp("小强", "qiang@example.com", "old1234");

        MyProfile profile = Robolectric.buildActivity(MyProfile.class).setup().get();
        assertEquals("小强", profile.nameEdit.getText().toString());
        assertEquals("qiang@example.com", profile.emailEdit.getText().toString());
        assertEquals("old1234", profile.passwordEdit.getText().toString());
        profile.nameEdit.setText("强哥");
        profile.emailEdit.setText("qiangge@example.com");
        profile.passwordEdit.setText("new5678");
        // Without a location the request still goes, with the session headers alone.
        System.clearProperty("lat");
        profile.findViewById(R.id.save).performClick();
        waitUntil(() -> "资料修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The location is put back so that later steps and tests have one.
        System.setProperty("lat", "39.9042140");

        UserInfo saved = SessionStore.loadUser(context());
        assertEquals("强哥", saved.uname);
        assertEquals("qiangge@example.com", saved.email);
        assertEquals("new5678", saved.pwd);
        // the server has the same: old password refused, new one accepted with the new e-mail
        assertEquals(1, ApiClient.login("qiangge@example.com", "old1234").errCode);
        LoginResponse onServer = ApiClient.login("qiangge@example.com", "new5678");
        assertEquals(0, onServer.errCode);
        assertEquals(user.userId, onServer.userId);
        assertEquals("强哥", onServer.uname);

        // A blank name is refused, and the saved user comes back on the screen.
        profile.nameEdit.setText("");
        // A blank name makes the save fail, and the screen refills from the saved user.
        profile.findViewById(R.id.save).performClick();
        waitUntil(() -> "资料修改失败...".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("强哥", profile.nameEdit.getText().toString());

        // log out and in again through Login with the new password
        profile.findViewById(R.id.logout).performClick();
        Intent opened = shadowOf(profile).getNextStartedActivityForResult().intent;
        Login login = signIn(opened, "qiangge@example.com", "new5678");
        waitUntil(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(SessionStore.isLoggedIn());
        assertEquals("new5678", SessionStore.loadUser(context()).pwd);
        // The phone number, untouched by the edit, must still be saved after the new login.
        assertEquals("13800000000", SessionStore.loadUser(context()).tel);
    }
}
