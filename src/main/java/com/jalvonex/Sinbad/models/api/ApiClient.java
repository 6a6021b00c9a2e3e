/*
 * Exposes each server operation as a static method that fills RequestParams with an "active"
 * action name plus that call's fields and posts them through one shared HttpHelper to items.php,
 * account.php or ucenter.php under Config.rootUrl. Every request carries whatever
 * SessionStore.buildAuthHeaders returns at that moment, so login state and location set beforehand
 * decide the headers. Replies go either to ResponseFacade.fetch with the expected bean class,
 * whose result is cast, or to ResponseFacade.isSuccess for calls that return only a boolean.
 * Methods returning a List unwrap the bean's items field and pass null through when fetch gives no
 * bean.
 */
package com.jalvonex.Sinbad.models.api;

import com.jalvonex.config.Config;
import android.os.Build;

import com.jalvonex.Sinbad.core.SessionStore;
import com.jalvonex.Sinbad.models.bean.BrowseResponse;
import com.jalvonex.Sinbad.models.bean.LoginResponse;
import com.jalvonex.Sinbad.models.bean.MyPublishDetail;
import com.jalvonex.Sinbad.models.bean.MyPublishsResponse;
import com.jalvonex.Sinbad.models.bean.MyResponseDetail;
import com.jalvonex.Sinbad.models.bean.MyResponsesResponse;
import com.jalvonex.Sinbad.models.bean.NewChatingMsgResponse;
import com.jalvonex.Sinbad.models.bean.NewPublish;
import com.jalvonex.Sinbad.models.bean.RegisterResponse;
import com.jalvonex.Sinbad.models.bean.ShareLoginResponse;
import com.jalvonex.Sinbad.models.bean.UnreadCountResponse;
import com.jalvonex.Sinbad.models.bean.VersionCheckResponse;
import com.jalvonex.common.http.HttpHelper;
import com.jalvonex.common.http.params.RequestParams;

import java.util.LinkedList;
import java.util.List;

public class ApiClient {
    /**
     * Read once when the class loads; every endpoint URL is this root plus a script path.
     */
    private static final String ROOT_URL = Config.rootUrl;

    /**
     * One HttpHelper instance serves every request made by this class.
     */
    private static HttpHelper http = new HttpHelper();

    /**
     * Same as getFinishedItems with a fixed count of 5 items per page.
     */
    public static BrowseResponse browseLatest(String page) {
        return getFinishedItems(page, 5);
    }

    /**
     * Asks items.php for finished items; page is sent exactly as given, so callers pass the page
     * number as a string.
     */
    public static BrowseResponse getFinishedItems(String page, int count) {
        RequestParams params = new RequestParams();
        params.put("active", "finish");
        params.put("count", String.valueOf(count));
        params.put("page", page);

        // The cast matches the class passed to fetch, and a null result passes straight through.
        return (BrowseResponse) ResponseFacade.fetch(BrowseResponse.class, http.post(
                ROOT_URL + "/items.php",
                SessionStore.buildAuthHeaders(),
                params));
    }

    /**
     * The three browse variants differ only in the order value they hand to browseItems.
     */
    public static BrowseResponse browseByPrice(String page) {
        return browseItems("price", page);
    }

    public static BrowseResponse browseByDistance(String page) {
        return browseItems("distance", page);
    }

    public static BrowseResponse browseByStopTime(String page) {
        return browseItems("stoptime", page);
    }

    /**
     * Unlike getFinishedItems this sends no count, leaving page size to the server.
     */
    private static BrowseResponse browseItems(String order, String page) {
        RequestParams params = new RequestParams();
        params.put("active", "browse");
        params.put("order", order);
        params.put("page", page);

        return (BrowseResponse) ResponseFacade.fetch(BrowseResponse.class, http.post(
                ROOT_URL + "/items.php",
                SessionStore.buildAuthHeaders(),
                params));
    }

    /**
     * The login id travels in the email field whatever form it takes, and the headers come from
     * whatever session state exists before this login.
     */
    public static LoginResponse login(String loginId, String pwd) {
        RequestParams params = new RequestParams();
        params.put("active", "login");
        params.put("email", loginId);
        params.put("pwd", pwd);

        return (LoginResponse) ResponseFacade.fetch(LoginResponse.class, http.post(
                ROOT_URL + "/account.php",
                SessionStore.buildAuthHeaders(),
                params));
    }

    /**
     * Sends name, email, phone, password and device id in one account.php call and returns the
     * parsed bean.
     */
    public static RegisterResponse register(String name, String email, String tel, String pwd, String deviceId) {
        RequestParams params = new RequestParams();
        params.put("active", "reg");
        params.put("uname", name);
        params.put("email", email);
        params.put("tel", tel);
        params.put("pwd", pwd);
        params.put("deviceid", deviceId);

        return (RegisterResponse) ResponseFacade.fetch(RegisterResponse.class, http.post(
                ROOT_URL + "/account.php",
                SessionStore.buildAuthHeaders(),
                params));
    }

    /**
     * flag is passed through untouched as is_email; the caller learns only whether ResponseFacade
     * judges the reply a success.
     */
    public static boolean setEmailPublic(int userId, String flag) {
        RequestParams params = new RequestParams();
        params.put("active", "setemail");
        params.put("uid", String.valueOf(userId));
        params.put("is_email", flag);

        return ResponseFacade.isSuccess(http.post(
                ROOT_URL + "/account.php",
                SessionStore.buildAuthHeaders(),
                params));
    }

    /**
     * Shortcut for the first page, which is page "0".
     */
    public static MyPublishsResponse getPublishList(int userId) {
        return getPublishListPage(userId, "0");
    }

    /**
     * The page comes from the caller as a string, as in the browse calls.
     */
    public static MyPublishsResponse getPublishListPage(int userId, String page) {
        RequestParams params = new RequestParams();
        params.put("active", "itemlist");
        params.put("uid", String.valueOf(userId));
        params.put("page", page);

        return (MyPublishsResponse) ResponseFacade.fetch(MyPublishsResponse.class, http.post(
                ROOT_URL + "/ucenter.php",
                SessionStore.buildAuthHeaders(),
                params));
    }

    public static List getPublishDetail(int itemId) {
        RequestParams params = new RequestParams();
        params.put("active", "itemcon");
        params.put("itemid", String.valueOf(itemId));

        MyPublishDetail detail = (MyPublishDetail) ResponseFacade.fetch(MyPublishDetail.class, http.post(
                ROOT_URL + "/ucenter.php",
                SessionStore.buildAuthHeaders(),
                params));
        // Only the items list of the detail bean is returned, or null when fetch gives no bean.
        return detail == null ? null : detail.items;
    }

    /**
     * Reuses MyPublishsResponse for unread publishes and, like getPublishDetail, hands back its
     * items or null.
     */
    public static List getUnreadPublishes(int userId) {
        RequestParams params = new RequestParams();
        params.put("active", "unreaditem");
        params.put("uid", String.valueOf(userId));

        MyPublishsResponse response = (MyPublishsResponse) ResponseFacade.fetch(MyPublishsResponse.class, http.post(
                ROOT_URL + "/ucenter.php",
                SessionStore.buildAuthHeaders(),
                params));
        return response == null ? null : response.items;
    }

    /**
     * Sends the account under email and the password under the key pass, unlike login, which uses
     * pwd.
     */
    public static ShareLoginResponse rrLogin(String account, String password) {
        RequestParams params = new RequestParams();
        params.put("active", "rrlogin");
        params.put("email", account);
        params.put("pass", password);

        return (ShareLoginResponse) ResponseFacade.fetch(ShareLoginResponse.class, http.post(
                ROOT_URL + "/account.php",
                SessionStore.buildAuthHeaders(),
                params));
    }

    /**
     * Only success or failure comes back; no server message reaches the caller.
     */
    public static boolean forgetPassword(String email, String deviceId) {
        RequestParams params = new RequestParams();
        params.put("active", "forgetpwd");
        params.put("email", email);
        params.put("deviceid", deviceId);

        return ResponseFacade.isSuccess(http.post(
                ROOT_URL + "/account.php",
                SessionStore.buildAuthHeaders(),
                params));
    }

    /**
     * Every field is sent as a string, with lonlat under loc; stopTime and price are passed on
     * without checks here.
     */
    public static NewPublish publish(String title, String content, String price,
                                     String stopTime, int userId, String shareTypes,
                                     String lonlat) {
        RequestParams params = new RequestParams();
        params.put("active", "publish");
        params.put("title", title);
        params.put("content", content);
        params.put("stoptime", stopTime);
        params.put("price", price);
        params.put("uid", String.valueOf(userId));
        params.put("loc", lonlat);
        // The share key is added only when shareTypes is not null, so a null leaves it out of the
        // request entirely.
        if (shareTypes != null) {
            params.put("share", shareTypes);
        }

        return (NewPublish) ResponseFacade.fetch(NewPublish.class, http.post(
                ROOT_URL + "/ucenter.php",
                SessionStore.buildAuthHeaders(),
                params));
    }

    /**
     * First page of the user's responses, page "0".
     */
    public static MyResponsesResponse getResponses(int userId) {
        return getResponseList(userId, "0");
    }

    public static MyResponsesResponse getResponseList(int userId, String page) {
        RequestParams params = new RequestParams();
        params.put("active", "reslist");
        params.put("uid", String.valueOf(userId));
        params.put("page", page);

        return (MyResponsesResponse) ResponseFacade.fetch(MyResponsesResponse.class, http.post(
                ROOT_URL + "/ucenter.php",
                SessionStore.buildAuthHeaders(),
                params));
    }

    /**
     * Unread responses come back as the items of a MyResponsesResponse, or null when fetch gives
     * none.
     */
    public static List getUnreadResponses(int userId) {
        RequestParams params = new RequestParams();
        params.put("active", "unreadres");
        params.put("uid", String.valueOf(userId));

        MyResponsesResponse response = (MyResponsesResponse) ResponseFacade.fetch(MyResponsesResponse.class, http.post(
                ROOT_URL + "/ucenter.php",
                SessionStore.buildAuthHeaders(),
                params));
        return response == null ? null : response.items;
    }

    /**
     * Identifies one conversation by seller, item, sender and receiver ids, sent as suid, itemid,
     * fuid and tuid.
     */
    public static MyResponseDetail getResponseDetail(int sellerId, int itemId, int respondBy, int finalTo) {
        RequestParams params = new RequestParams();
        params.put("active", "rescon");
        params.put("suid", String.valueOf(sellerId));
        params.put("itemid", String.valueOf(itemId));
        params.put("fuid", String.valueOf(respondBy));
        params.put("tuid", String.valueOf(finalTo));

        return (MyResponseDetail) ResponseFacade.fetch(MyResponseDetail.class, http.post(
                ROOT_URL + "/ucenter.php",
                SessionStore.buildAuthHeaders(),
                params));
    }

    /**
     * Fetches new entries for an item from lastFrom to currentUser, sent as fuid and tuid, and
     * returns the bean's LinkedList, or null when fetch gives none.
     */
    public static LinkedList getNewResponses(int lastFrom, int currentUser, int itemId) {
        RequestParams params = new RequestParams();
        params.put("active", "getres");
        params.put("fuid", String.valueOf(lastFrom));
        params.put("tuid", String.valueOf(currentUser));
        params.put("itemid", String.valueOf(itemId));

        NewChatingMsgResponse response = (NewChatingMsgResponse) ResponseFacade.fetch(NewChatingMsgResponse.class, http.post(
                ROOT_URL + "/items.php",
                SessionStore.buildAuthHeaders(),
                params));
        return response == null ? null : response.items;
    }

    /**
     * Posts action "cancel" to ucenter.php with the item id as aid and the receiver as ruid,
     * returning only the success flag.
     */
    public static boolean acceptResponse(int itemId, int receiverUserId) {
        RequestParams params = new RequestParams();
        params.put("active", "cancel");
        params.put("aid", String.valueOf(itemId));
        params.put("ruid", String.valueOf(receiverUserId));

        return ResponseFacade.isSuccess(http.post(
                ROOT_URL + "/ucenter.php",
                SessionStore.buildAuthHeaders(),
                params));
    }

    /**
     * agreedTo, createdBy and respondedBy map to suid, fuid and tuid; comment and price are sent
     * as given.
     */
    public static boolean submitResult(int itemId, int agreedTo,
                                       int createdBy, int respondedBy,
                                       String comment, String price) {
        RequestParams params = new RequestParams();
        params.put("active", "result");
        params.put("itemid", String.valueOf(itemId));
        params.put("suid", String.valueOf(agreedTo));
        params.put("fuid", String.valueOf(createdBy));
        params.put("tuid", String.valueOf(respondedBy));
        params.put("comment", comment);
        params.put("price", price);

        return ResponseFacade.isSuccess(http.post(
                ROOT_URL + "/items.php",
                SessionStore.buildAuthHeaders(),
                params));
    }

    /**
     * Changes name, email and password in one call, with the password sent as passed in.
     */
    public static boolean editAccount(int userId, String uname, String email, String pwd) {
        RequestParams params = new RequestParams();
        params.put("active", "edit");
        params.put("uid", String.valueOf(userId));
        params.put("uname", uname);
        params.put("email", email);
        params.put("pwd", pwd);
        // is_call is always sent as "0" with an account edit, whatever the current setting.
        params.put("is_call", "0");

        return ResponseFacade.isSuccess(http.post(
                ROOT_URL + "/account.php",
                SessionStore.buildAuthHeaders(),
                params));
    }

    /**
     * flag becomes is_call directly; no conversion happens here.
     */
    public static boolean setCallEnabled(int userId, String flag) {
        RequestParams params = new RequestParams();
        params.put("active", "setcall");
        params.put("uid", String.valueOf(userId));
        params.put("is_call", flag);

        return ResponseFacade.isSuccess(http.post(
                ROOT_URL + "/account.php",
                SessionStore.buildAuthHeaders(),
                params));
    }

    /**
     * Feedback goes to account.php keyed by uid, with the text under comment.
     */
    public static boolean sendFeedback(int userId, String content) {
        RequestParams params = new RequestParams();
        params.put("active", "feedback");
        params.put("uid", String.valueOf(userId));
        params.put("comment", content);

        return ResponseFacade.isSuccess(http.post(
                ROOT_URL + "/account.php",
                SessionStore.buildAuthHeaders(),
                params));
    }

    public static VersionCheckResponse checkVersion(String version, String deviceId) {
        RequestParams params = new RequestParams();
        params.put("active", "newversion");
        params.put("ver", version);
        params.put("deviceid", deviceId);
        // The ua value joins the OS release and device model with hyphens, in the form
        // Android-release-model.
        params.put("ua", "Android-" + Build.VERSION.RELEASE + "-" + Build.MODEL);

        return (VersionCheckResponse) ResponseFacade.fetch(VersionCheckResponse.class, http.post(
                ROOT_URL + "/account.php",
                SessionStore.buildAuthHeaders(),
                params));
    }

    /**
     * Asks ucenter.php for the unread count of the user sent as tuid.
     */
    public static UnreadCountResponse getUnreadCount(int userId) {
        RequestParams params = new RequestParams();
        params.put("active", "unreadcount");
        params.put("tuid", String.valueOf(userId));

        return (UnreadCountResponse) ResponseFacade.fetch(UnreadCountResponse.class, http.post(
                ROOT_URL + "/ucenter.php",
                SessionStore.buildAuthHeaders(),
                params));
    }
}
