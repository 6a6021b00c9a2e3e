/*
 * Stand-in for the app's PHP backend: /xinbada/account.php, /xinbada/items.php and
 * /xinbada/ucenter.php (form posts with an "active" field, XML replies), plus the plain HTML page
 * that the share-login web view opens (account.php?active=sinalogin or qzonelogin). Everything is
 * kept in memory and every reply is computed from what was sent. LocationStub adds the location
 * services.
 *
 * Reply forms: stoptime is the time left, "5小时", "71小时59分钟" or "20分钟" (rounded up to the
 * minute), or "已过期" once past; distance is kilometres with one decimal, "1.2公里", given only
 * when both sides have a position; status/isresult/is_received are "y" or "n".
 */
package stub;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * All state is static and shared by every server started in one JVM; serve and reset guard it with
 * the class lock.
 */
public class StubServer {
    /** What newversion answers; null version means "the version that was sent". */
    public static String latestVersion, updateFlag, updateUrl;

    /**
     * A user's id is always its 1-based position in users, which find relies on; login and
     * registration each issue a new session.
     */
    static class User { int id; String uname, email, tel, pwd, deviceId, session, isCall, isEmail, sina, renren, qzone; }
    /**
     * A want's id is its position in wants; accepted holds the chosen responder's uid and is 0
     * while open; stopAt and closedAt are epoch milliseconds.
     */
    static class Want { int id, uid, accepted; String title, content, price, lon, lat, loc, share; long stopAt, closedAt; }
    /**
     * One offer or chat line; read is set once its recipient fetches it through rescon or getres.
     */
    static class Msg { int item, from, to; String content, price, lat, lon; long time; boolean read; }
    /**
     * Only this exception becomes an error reply: err_code 1 with its message as err_msg.
     */
    static class Fail extends RuntimeException { Fail(String msg) { super(msg); } }

    /**
     * Nothing is removed from these lists except by reset, so ids stay valid as list indexes.
     */
    static final List<User> users = new ArrayList<>();
    static final List<Want> wants = new ArrayList<>();
    static final List<Msg> msgs = new ArrayList<>();
    static final List<String> feedback = new ArrayList<>();

    static { reset(); }

    /** Drops all data and puts the version knobs back to the stub.* system properties. */
    public static synchronized void reset() {
        // Clears only this class's data; LocationStub.wpsRequests keeps counting.
        users.clear(); wants.clear(); msgs.clear(); feedback.clear();
        // Left null when the property is unset, so newversion echoes the client's ver.
        latestVersion = System.getProperty("stub.latestVersion");
        updateFlag = System.getProperty("stub.updateFlag", "0");
        updateUrl = System.getProperty("stub.updateUrl", "");
    }

    public static void main(String[] args) {
        // Port 0 lets the system pick a free port, which the printed address then shows.
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("stub server on 127.0.0.1:" + server.getAddress().getPort());
    }

    public static HttpServer start(int port) {
        try {
            // Bound to loopback only; a backlog of 0 leaves the queue length to the system.
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            // All three scripts share one handler, which routes by script name and the active
            // field.
            for (String name : new String[] {"account", "items", "ucenter"}) {
                server.createContext("/xinbada/" + name + ".php", StubServer::serve);
            }
            LocationStub.register(server);
            server.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static void serve(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        // The query is parsed first and the body second, so a body field overrides a query field
        // of the same name.
        form(ex.getRequestURI().getRawQuery(), p);
        form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        String path = ex.getRequestURI().getPath();
        // Cuts the directory and the four-character ".php": "/xinbada/items.php" gives "items".
        String file = path.substring(path.lastIndexOf('/') + 1, path.length() - 4);
        Headers h = ex.getRequestHeaders();
        String type = "text/xml; charset=UTF-8", body;
        synchronized (StubServer.class) {
            // String.valueOf turns a missing field into "null", so these comparisons never meet
            // null.
            String active = String.valueOf(p.get("active"));
            if (file.equals("account") && (active.equals("sinalogin") || active.equals("qzonelogin"))) {
                type = "text/html; charset=UTF-8";
                // "sinalogin" becomes "sina" and "qzonelogin" becomes "qzone".
                body = sharePage(active.replace("login", ""), p, h);
            } else {
                String code = "0", msg = "成功", rest;
                try {
                    // A missing active gives a key such as "items:null", which falls to the
                    // default case and fails.
                    rest = answer(file + ":" + p.get("active"), p, h);
                } catch (Fail f) {
                    code = "1"; msg = f.getMessage(); rest = "";
                }
                // Errors also go out with HTTP 200; only err_code tells success (0) from failure
                // (1).
                body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><result><err_code>" + code
                        + "</err_code>" + el("err_msg", msg) + rest + "</result>";
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    static String answer(String action, Map<String, String> p, Headers h) {
        // Read once, so every time in one reply is measured from the same instant.
        long now = System.currentTimeMillis();
        switch (action) {
            case "account:reg": {
                for (String k : new String[] {"uname", "email", "tel", "pwd"}) {
                    if (blank(p.get(k))) throw new Fail("注册信息不完整");
                }
                if (byEmail(p.get("email")) != null) throw new Fail("该邮箱已被注册");
                User u = new User();
                // The id is the list size plus one, which keeps it equal to the user's position.
                u.id = users.size() + 1;
                u.uname = p.get("uname"); u.email = p.get("email"); u.tel = p.get("tel");
                u.pwd = p.get("pwd"); u.deviceId = p.get("deviceid");
                u.session = UUID.randomUUID().toString();
                users.add(u);
                return el("user_id", u.id) + el("session", u.session);
            }
            case "account:login": {
                User u = byEmail(p.get("email"));
                // The password must match exactly; an unknown email and a wrong password give the
                // same message.
                if (u == null || !u.pwd.equals(p.get("pwd"))) throw new Fail("邮箱或密码错误");
                u.session = UUID.randomUUID().toString();
                // el omits null fields, so share accounts not yet bound do not appear.
                return el("user_id", u.id) + el("uname", u.uname) + el("session", u.session)
                        + el("tel", u.tel) + el("sina", u.sina) + el("renren", u.renren) + el("qzone", u.qzone);
            }
            case "account:forgetpwd":
                // Only checks that the address is registered; nothing else is done.
                if (byEmail(p.get("email")) == null) throw new Fail("该邮箱尚未注册");
                return "";
            case "account:setemail":
                // Stores is_email exactly as sent, null included; an unknown uid fails.
                user(p.get("uid")).isEmail = p.get("is_email");
                return "";
            case "account:setcall":
                user(p.get("uid")).isCall = p.get("is_call");
                return "";
            case "account:edit": {
                User u = user(p.get("uid"));
                // Every present field is checked before any is set, so a rejected edit changes
                // nothing; tel is not in this check and may be cleared.
                for (String k : new String[] {"uname", "email", "pwd"}) {
                    if (p.containsKey(k) && blank(p.get(k))) throw new Fail("资料不能为空");
                }
                if (p.containsKey("uname")) u.uname = p.get("uname");
                if (p.containsKey("tel")) u.tel = p.get("tel");
                if (p.containsKey("email")) u.email = p.get("email");
                if (p.containsKey("pwd")) u.pwd = p.get("pwd");
                // ApiClient.editAccount always sends is_call=0, which is no choice of 1 or 2.
                if ("1".equals(p.get("is_call")) || "2".equals(p.get("is_call"))) u.isCall = p.get("is_call");
                return "";
            }
            case "account:feedback":
                if (blank(p.get("comment"))) throw new Fail("反馈内容不能为空");
                // Kept as "uid:comment" in memory only.
                feedback.add(p.get("uid") + ":" + p.get("comment"));
                return "";
            case "account:newversion":
                return el("version", latestVersion != null ? latestVersion : p.get("ver"))
                        + el("update", updateFlag) + el("url", updateUrl);
            case "account:rrlogin": {
                // Uses email and pass, not the pwd field of other actions.
                if (blank(p.get("email")) || blank(p.get("pass"))) throw new Fail("请输入人人网账号和密码");
                String str = share("renren", p.get("email"), p.get("pass"));
                // The user comes from the userid request header; when none matches, the share
                // string is still returned but stored nowhere.
                User u = find(h.getFirst("userid"));
                if (u != null) u.renren = str;
                return el("str", str);
            }
            case "ucenter:publish": {
                for (String k : new String[] {"title", "price", "stoptime", "uid"}) {
                    if (blank(p.get(k))) throw new Fail("悬赏信息不完整");
                }
                // stoptime is in hours and may be fractional: "1.5" gives 5,400,000 ms; a
                // non-number fails here.
                double hours = dbl(p.get("stoptime"), Double.NaN);
                if (Double.isNaN(hours)) throw new Fail("悬赏时间不正确");
                Want w = new Want();
                w.id = wants.size() + 1;
                w.uid = user(p.get("uid")).id;
                w.title = p.get("title"); w.content = p.get("content"); w.price = p.get("price");
                // The cast truncates, and zero or negative hours give a want that is already
                // expired.
                w.stopAt = now + (long) (hours * 3600000);
                w.loc = p.get("loc");
                w.share = p.get("share");
                // loc is read as "lon,lat", longitude first; anything other than two parts leaves
                // the position unset, and distances for this want are then omitted.
                String[] ll = w.loc == null ? new String[0] : w.loc.split(",");
                if (ll.length == 2) { w.lon = ll[0].trim(); w.lat = ll[1].trim(); }
                wants.add(w);
                return el("itemid", w.id);
            }
            case "ucenter:itemlist":
            case "ucenter:unreaditem": {
                // num gives -1 for a missing uid, which matches no want.
                int uid = num(p.get("uid"));
                Predicate<Want> mine = w -> w.uid == uid;
                if (action.endsWith("unreaditem")) mine = mine.and(w -> unread(w.id, uid));
                // Negating the id puts the newest want first.
                return page(select(mine, Comparator.comparingInt((Want w) -> -w.id)), p.get("page"), 10,
                        w -> base(w, now) + el("status", w.accepted != 0 ? "y" : "n")
                                + el("reponsenum", offerers(w).size()));
            }
            case "ucenter:itemcon": {
                // One user element per offerer with their latest message; their tel is given here
                // whatever their is_call setting.
                Want w = want(p.get("itemid"));
                StringBuilder sb = new StringBuilder();
                for (Msg m : offerers(w).values()) {
                    User u = find(String.valueOf(m.from));
                    sb.append("<user>").append(el("user_id", m.from)).append(el("tel", u == null ? null : u.tel))
                            .append(msg(m)).append(el("distance", distance(m.lat, m.lon, w.lat, w.lon)))
                            .append("</user>");
                }
                return sb.toString();
            }
            case "ucenter:reslist":
            case "ucenter:unreadres": {
                int uid = num(p.get("uid"));
                // Others' wants that this user has written anything on.
                Predicate<Want> offered = w -> w.uid != uid && wrote(w.id, uid, -1);
                if (action.endsWith("unreadres")) offered = offered.and(w -> unread(w.id, uid));
                return page(select(offered, Comparator.comparingInt((Want w) -> -w.id)), p.get("page"), 10,
                        w -> base(w, now)
                                + el("isresult", wrote(w.id, w.uid, uid) ? "y" : "n")
                                + el("status", w.accepted != 0 ? "y" : "n")
                                + (w.accepted != 0 ? el("receive", w.accepted == uid ? "已接受" : "未被接受") : ""));
            }
            case "ucenter:rescon": {
                Want w = want(p.get("itemid"));
                // fuid is the asker and tuid the other side; the read marks below depend on this
                // order.
                int a = num(p.get("fuid")), b = num(p.get("tuid"));
                User other = find(p.get("tuid"));
                // The other side's tel only if they let anyone call (is_call 2; no choice counts as
                // 1, as Settings shows it), or if they have written to the asker on this want.
                boolean callable = other != null && ("2".equals(other.isCall) || wrote(w.id, b, a));
                StringBuilder sb = new StringBuilder(el("tel", callable ? other.tel : null))
                        .append(el("is_received", w.accepted != 0 && (w.accepted == a || w.accepted == b) ? "y" : "n"));
                // Newest first, the order the app keeps a chat in.
                for (int i = msgs.size() - 1; i >= 0; i--) {
                    Msg m = msgs.get(i);
                    if (m.item == w.id && (m.from == a && m.to == b || m.from == b && m.to == a)) {
                        sb.append("<user>").append(msg(m)).append("</user>");
                        // Only messages addressed to the asker become read; what the asker sent
                        // stays unread for the other side.
                        if (m.to == a) m.read = true;
                    }
                }
                return sb.toString();
            }
            case "ucenter:cancel": {
                Want w = want(p.get("aid"));
                // A want can be given out only once; a missing ruid makes num give -1, which still
                // closes it.
                if (w.accepted != 0) throw new Fail("该悬赏已经接受过应答");
                w.accepted = num(p.get("ruid"));
                // closedAt is what items:finish sorts accepted wants by.
                w.closedAt = now;
                return "";
            }
            case "ucenter:unreadcount": {
                int uid = num(p.get("tuid"));
                // itemnum counts the user's own wants and resnum others' wants, each with at least
                // one unread message to the user.
                long items = wants.stream().filter(w -> w.uid == uid && unread(w.id, uid)).count();
                long res = wants.stream().filter(w -> w.uid != uid && unread(w.id, uid)).count();
                return el("itemnum", items) + el("resnum", res);
            }
            case "items:browse": {
                // The viewer's position comes from the lat and lon headers, not form fields.
                String lat = h.getFirst("lat"), lon = h.getFirst("lon"), order = String.valueOf(p.get("order"));
                // A price that is not a number sorts last; with no viewer position every distance
                // is MAX_VALUE, and the stable sort keeps oldest first.
                Comparator<Want> by = order.equals("price")
                        ? Comparator.comparingDouble(w -> dbl(w.price, Double.MAX_VALUE))
                        : order.equals("stoptime") ? Comparator.comparingLong(w -> w.stopAt)
                        : Comparator.comparingDouble(w -> km(lat, lon, w.lat, w.lon));
                // Only wants that are neither accepted nor expired.
                return page(select(w -> w.accepted == 0 && w.stopAt > now, by), p.get("page"), 10,
                        w -> browseItem(w, h, now));
            }
            case "items:finish": {
                int count = num(p.get("count"));
                // Accepted or expired wants, most recently closed first: by closedAt when
                // accepted, else by stopAt.
                return page(select(w -> w.accepted != 0 || w.stopAt <= now,
                                Comparator.comparingLong((Want w) -> -(w.accepted != 0 ? w.closedAt : w.stopAt))),
                        p.get("page"), count > 0 ? count : 10, w -> browseItem(w, h, now));
            }
            case "items:result": {
                Msg m = new Msg();
                // want() fails on an unknown item; fuid and tuid are stored without a check.
                m.item = want(p.get("itemid")).id;
                m.from = num(p.get("fuid")); m.to = num(p.get("tuid"));
                m.content = p.get("comment"); m.price = p.get("price");
                // The sender's position, from headers, which itemcon later measures against the
                // want's.
                m.lat = h.getFirst("lat"); m.lon = h.getFirst("lon");
                m.time = now;
                msgs.add(m);
                return "";
            }
            case "items:getres": {
                // Returns only unread messages from fuid to tuid, oldest first, and marks them
                // read, so a second call gives nothing new.
                int item = num(p.get("itemid")), from = num(p.get("fuid")), to = num(p.get("tuid"));
                StringBuilder sb = new StringBuilder();
                for (Msg m : msgs) {
                    if (m.item == item && m.from == from && m.to == to && !m.read) {
                        sb.append("<user>").append(msg(m)).append("</user>");
                        m.read = true;
                    }
                }
                return sb.toString();
            }
            default:
                throw new Fail("未知的请求");
        }
    }

    /**
     * The web sign-in stand-in for kind sina or qzone: a form whose submit opens a page with
     * oauth_verifier in its URL and the share string in a str element, which is what the
     * share-login web view waits for.
     */
    static String sharePage(String kind, Map<String, String> p, Headers h) {
        // The hidden userid field of the second step wins over the header sent on the first load.
        String uid = p.containsKey("userid") ? p.get("userid") : h.getFirst("userid");
        String name = p.get("name"), pwd = p.get("pwd"), note = "";
        // oauth_verifier is present only on the form's own post, so its presence marks the second
        // step.
        if (p.containsKey("oauth_verifier")) {
            if (!blank(name) && !blank(pwd)) {
                String str = share(kind, name, pwd);
                User u = find(uid);
                // The binding is kept only for an existing user.
                if (u != null && kind.equals("sina")) u.sina = str;
                if (u != null && kind.equals("qzone")) u.qzone = str;
                return html(kind, "<p>授权成功</p><str>" + esc(str) + "</str>");
            }
            // A blank name or password shows the form again with this note.
            note = "<p>请输入账号和密码</p>";
        }
        // Each form gets a new verifier from the hex of nanoTime; &amp; is how the attribute
        // spells the & between the two query fields.
        return html(kind, note + "<form method=\"post\" action=\"account.php?active=" + kind + "login&amp;oauth_verifier="
                + Long.toHexString(System.nanoTime()) + "\">"
                + "<input type=\"hidden\" name=\"userid\" value=\"" + esc(uid == null ? "" : uid) + "\">"
                + "<p>账号 <input type=\"text\" name=\"name\"></p>"
                + "<p>密码 <input type=\"password\" name=\"pwd\"></p>"
                + "<p><input type=\"submit\" value=\"登录\"></p></form>");
    }

    static String html(String kind, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>"
                + (kind.equals("qzone") ? "登录QQ空间" : "登录新浪微博") + "</title></head><body>" + body + "</body></html>";
    }

    static String share(String kind, String name, String pwd) {
        // Deterministic: String.hashCode is fixed by the language, so the same name and password
        // always give the same string; toHexString writes negative hashes unsigned.
        return kind + ":" + name + ":" + Integer.toHexString((name + "\n" + pwd).hashCode());
    }

    static String base(Want w, long now) {
        // The fields shared by all item lists; stoptime is measured from the request's now.
        return el("itemid", w.id) + el("user_id", w.uid) + el("title", w.title) + el("content", w.content)
                + el("stoptime", timeLeft(w.stopAt - now)) + el("price", w.price);
    }

    static String browseItem(Want w, Headers h, long now) {
        User owner = find(String.valueOf(w.uid));
        // An owner who cannot be found gives no uname element.
        return base(w, now) + el("uname", owner == null ? null : owner.uname) + el("lon", w.lon) + el("lat", w.lat)
                + el("loc", w.loc) + el("distance", distance(h.getFirst("lat"), h.getFirst("lon"), w.lat, w.lon));
    }

    /** The fields of one message inside a user element. */
    static String msg(Msg m) {
        User u = find(String.valueOf(m.from));
        return el("name", u == null ? null : u.uname) + el("content", m.content) + el("price", m.price)
                + el("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(m.time)));
    }

    /** Each offerer on a want (anyone but its owner who wrote on it) to their latest message, first offer first. */
    static Map<Integer, Msg> offerers(Want w) {
        Map<Integer, Msg> latest = new LinkedHashMap<>();
        // LinkedHashMap keeps a key where it was first put while later puts replace the value, so
        // the order follows each offerer's first offer and the value is their latest.
        for (Msg m : msgs) if (m.item == w.id && m.from != w.uid) latest.put(m.from, m);
        return latest;
    }

    /** Whether from wrote on the want, to the user to (any user when to is -1). */
    static boolean wrote(int item, int from, int to) {
        return msgs.stream().anyMatch(m -> m.item == item && m.from == from && (to == -1 || m.to == to));
    }

    static boolean unread(int item, int uid) {
        // True while any message on the item addressed to uid is still unread.
        return msgs.stream().anyMatch(m -> m.item == item && m.to == uid && !m.read);
    }

    static List<Want> select(Predicate<Want> keep, Comparator<Want> order) {
        List<Want> list = new ArrayList<>();
        for (Want w : wants) if (keep.test(w)) list.add(w);
        // List.sort is stable, so equal keys keep list order, oldest want first.
        list.sort(order);
        return list;
    }

    /**
     * Page "0", "1", ... of the list; the page attribute names the next page, or "" after the last
     * one (and "" as a request gives nothing). No page at all gives the whole list.
     */
    static String page(List<Want> list, String page, int size, Function<Want, String> item) {
        // With 25 wants and size 10, page "1" gives items 10–19 and page="2", page "2" gives 20–24
        // and page=""; an empty or non-numeric page gives -1 and no items.
        int n = page == null ? 0 : num(page);
        int from = n < 0 ? list.size() : Math.min(list.size(), n * size);
        int to = page == null ? list.size() : Math.min(list.size(), from + size);
        String next = to < list.size() ? String.valueOf(n + 1) : "";
        StringBuilder sb = new StringBuilder("<items page=\"" + next + "\">");
        for (Want w : list.subList(from, to)) sb.append("<item>").append(item.apply(w)).append("</item>");
        return sb.append("</items>").toString();
    }

    static String timeLeft(long ms) {
        if (ms <= 0) return "已过期";
        // Rounds up to whole minutes: 61,000 ms gives 2 minutes, "2分钟", and exactly 10,800,000 ms
        // gives "3小时".
        long min = (ms + 59999) / 60000, h = min / 60, m = min % 60;
        return h == 0 ? m + "分钟" : h + "小时" + (m == 0 ? "" : m + "分钟");
    }

    static String distance(String lat1, String lon1, String lat2, String lon2) {
        double km = km(lat1, lon1, lat2, lon2);
        // The MAX_VALUE sentinel becomes null, which el drops.
        return km == Double.MAX_VALUE ? null : String.format(Locale.ROOT, "%.1f公里", km);
    }

    /** Great-circle distance in km, or Double.MAX_VALUE when a position is missing. */
    static double km(String lat1, String lon1, String lat2, String lon2) {
        double a1 = dbl(lat1, Double.NaN), o1 = dbl(lon1, Double.NaN);
        double a2 = dbl(lat2, Double.NaN), o2 = dbl(lon2, Double.NaN);
        // A single NaN makes the sum NaN, so any missing or malformed coordinate is caught here.
        if (Double.isNaN(a1 + o1 + a2 + o2)) return Double.MAX_VALUE;
        double dLat = Math.toRadians(a2 - a1), dLon = Math.toRadians(o2 - o1);
        double x = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a1)) * Math.cos(Math.toRadians(a2)) * Math.pow(Math.sin(dLon / 2), 2);
        // Haversine with an Earth radius of 6371 km: points one degree of latitude apart give
        // about 111.2 km.
        return 2 * 6371 * Math.asin(Math.sqrt(x));
    }

    static User byEmail(String email) {
        // A null email is compared as the text "null"; the first match wins.
        for (User u : users) if (u.email.equalsIgnoreCase(String.valueOf(email).trim())) return u;
        return null;
    }

    static User find(String id) {
        int n = num(id);
        // Ids run from 1 to the list size; anything else, including -1 from num, gives null.
        return n >= 1 && n <= users.size() ? users.get(n - 1) : null;
    }

    static User user(String id) {
        User u = find(id);
        if (u == null) throw new Fail("用户不存在");
        return u;
    }

    static Want want(String id) {
        int n = num(id);
        // The same range check as find, but a miss fails the request.
        if (n < 1 || n > wants.size()) throw new Fail("该悬赏不存在");
        return wants.get(n - 1);
    }

    static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            // Names and values are both decoded, so + becomes a space; a pair with no '=' gets an
            // empty value.
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    static String el(String name, Object value) {
        // A null value drops the whole element instead of writing an empty one.
        return value == null ? "" : "<" + name + ">" + esc(value.toString()) + "</" + name + ">";
    }

    static String esc(String s) {
        // & is replaced first so the entities added after it are not escaped again: "a<b" gives
        // "a&lt;b".
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static int num(String s) {
        // Null or non-numeric text gives -1; surrounding spaces are trimmed first, so " 12 " gives
        // 12.
        try { return Integer.parseInt(s.trim()); } catch (RuntimeException e) { return -1; }
    }

    static double dbl(String s, double dflt) {
        // Null or unparsable text gives the caller's default, which callers use as a sentinel.
        try { return Double.parseDouble(s.trim()); } catch (RuntimeException e) { return dflt; }
    }
}
