/*
 * Keeps the signed-in user in a private SharedPreferences file named "sinbad" and in one static
 * field, and turns that state into HTTP headers. Logged-in status lives in the "logined" system
 * property that setLoggedIn sets, so loadUser fills currentUser only if setLoggedIn(true) ran
 * first in this process. The password is AES-encrypted with a fixed seed on save and decrypted on
 * load.
 */
package com.jalvonex.Sinbad.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvonex.model.UserInfo;

import java.util.Arrays;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * 管理本地的用户会话状态
 * 查询当前登录用户信息
 * 为Web Service构建用户校验标头
 */
public final class SessionStore {

    private static UserInfo currentUser = null;

    /**
     * Callers get a blank UserInfo instead of null whenever the property is not "true", even if
     * currentUser still holds a user.
     */
    public static UserInfo getCurrentUser() {
        return isLoggedIn() ? currentUser : new UserInfo();
    }

    public static UserInfo loadUser(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("sinbad", Context.MODE_PRIVATE);
        UserInfo user = new UserInfo();
        user.userId = prefs.getInt("uid", -1);
        user.session = prefs.getString("session", null);
        user.uname = prefs.getString("uname", null);
        user.email = prefs.getString("email", null);
        user.tel = prefs.getString("tel", null);
        user.pwd = prefs.getString("pwd", null);
        // Social-account strings are keyed by user id, so uid 42 reads "42_sina_str"; with no
        // saved uid the key becomes "-1_sina_str".
        user.sinaStr = prefs.getString(user.userId + "_sina_str", null);
        user.renrenStr = prefs.getString(user.userId + "_renren_str", null);
        user.qzoneStr = prefs.getString(user.userId + "_qzone_str", null);

        try {
            if (user.pwd != null) {
                // If decryption fails the exception is only printed and pwd keeps the stored hex
                // text.
                user.pwd = AesCipher.decrypt("AES_SEED_PLACEHOLDER", user.pwd);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isLoggedIn()) {
            currentUser = user;
        }

        return user;
    }

    public static void saveUser(Context context, int userId, String session,
                                String uname, String email, String tel, String pwd,
                                String sinaStr, String renrenStr, String qzoneStr) {
        SharedPreferences.Editor editor = context.getSharedPreferences("sinbad", Context.MODE_PRIVATE).edit();
        editor.putInt("uid", userId);
        editor.putString("session", session);
        editor.putString("uname", uname);
        editor.putString("email", email);
        editor.putString(userId + "_sina_str", sinaStr);
        editor.putString(userId + "_renren_str", renrenStr);
        editor.putString(userId + "_qzone_str", qzoneStr);
        try {
            // A null pwd makes encrypt throw on getBytes; the catch leaves pwd null, so null is
            // what gets stored.
            pwd = AesCipher.encrypt("AES_SEED_PLACEHOLDER", pwd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.putString("pwd", pwd);
        editor.putString("tel", tel);
        editor.commit();
    }

    public static void saveUser(Context context, UserInfo user) {
        saveUser(
                context,
                user.userId,
                user.session,
                user.uname,
                user.email,
                user.tel,
                user.pwd,
                user.sinaStr,
                user.renrenStr,
                user.qzoneStr
        );
    }

    public static void setLoggedIn(Context context, boolean loggedIn) {
        SharedPreferences.Editor editor = context.getSharedPreferences("sinbad", Context.MODE_PRIVATE).edit();
        editor.putBoolean("isLogin", loggedIn);
        editor.commit();
        // isLoggedIn reads only this property, not the "isLogin" preference written above.
        System.setProperty("logined", String.valueOf(loggedIn));
    }

    public static Header[] buildAuthHeaders() {
        boolean hasLocation = System.getProperty("lat", null) != null;
        boolean loggedIn = isLoggedIn();
        Header[] headers = new Header[5];

        if (hasLocation) {
            headers[0] = new BasicHeader("lon", System.getProperty("lon", ""));
            headers[1] = new BasicHeader("lat", System.getProperty("lat", ""));
        }

        headers[2] = new BasicHeader("session", currentUser == null ? "" : currentUser.session);
        headers[3] = new BasicHeader("userid", currentUser == null ? "" : String.valueOf(currentUser.userId));
        headers[4] = new BasicHeader("uname", currentUser == null ? "" : currentUser.uname);

        // Returns all five headers when a "lat" property exists, only session, userid and uname
        // (slots 2 to 4) when logged in without location, and null when neither holds; with
        // location but no login the user slots still go out, empty if currentUser is null.
        return (!hasLocation && !loggedIn) ? null : hasLocation ? headers : Arrays.copyOfRange(headers, 2, 5);
    }

    public static boolean isLoggedIn() {
        return "true".equals(System.getProperty("logined", "false"));
    }
}
