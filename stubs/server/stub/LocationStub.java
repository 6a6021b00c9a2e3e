/*
 * Stand-in for the three location services the app reaches over HTTP:
 *
 * - /wps, the positioning server the Wi-Fi SDK asks: GET ?ap=BSSID[,BSSID...] and/or a POST body
 *   of BSSIDs (one a line). Answers "latitude longitude range\n" (range in metres): the centroid
 *   of the named access points weighted by 1/range, with the smallest range; an access point not
 *   in stubs/server/aps.txt is a 404, none named a 400.
 * - /goffset, the offset service: GET ?lat=&lon= answers the point shifted by a fixed offset (that
 *   of the local map grid around Beijing) as "lat,lon\n", each with 12 decimals: LocationFetchTask
 *   drops the last 6 characters of the first and the last 7 of the second, keeping 6 decimals.
 * - /geocode, the reverse geocoder: GET ?latlng=lat,lng answers a GeocodeResponse (status,
 *   formatted_address, lat, lng) for the nearest place of stubs/server/places.txt.
 *
 * The data files are read at register() by path from the working directory (the project root).
 */
package stub;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiFunction;

public class LocationStub {
    /** Requests the positioning server has had (tests compare it before and after a lookup). */
    public static final AtomicInteger wpsRequests = new AtomicInteger();
    /**
     * Fixed degrees that /goffset adds to every point it is given; for example, lat 39.9 comes
     * back as 39.901300000000.
     */
    static final double OFFSET_LAT = 0.0013, OFFSET_LON = 0.0061;

    /**
     * Both data files are read once, before any context is added, so a missing or malformed file
     * makes startup fail rather than a later request.
     */
    public static void register(HttpServer server) throws IOException {
        Map<String, double[]> aps = new HashMap<>();
        for (String[] f : read("stubs/server/aps.txt", 4)) {
            // Rows are BSSID, latitude, longitude and range; the BSSID key is lowercased here and
            // at lookup, so the case a client sends does not matter, and a row with fewer than
            // four fields throws at startup.
            aps.put(f[0].toLowerCase(), new double[] {Double.parseDouble(f[1]), Double.parseDouble(f[2]), Double.parseDouble(f[3])});
        }
        List<String[]> places = read("stubs/server/places.txt", 3);

        context(server, "/wps", "text/plain; charset=UTF-8", (p, body) -> {
            wpsRequests.incrementAndGet();
            // The query's ap list and the body are joined by a newline, so either or both may name
            // access points; trim removes that newline when one side is empty.
            String names = (p.getOrDefault("ap", "") + "\n" + body).trim();
            if (names.isEmpty()) throw new IllegalArgumentException("no access point named");
            double lat = 0, lon = 0, weights = 0, range = Double.MAX_VALUE;
            // Commas and runs of whitespace both separate names, so "a,b\nc" gives three; a name
            // given twice is weighted twice.
            for (String name : names.split("[,\\s]+")) {
                double[] ap = aps.get(name.toLowerCase());
                if (ap == null) throw new NoSuchElementException("unknown access point " + name);
                // Weighted mean: an access point at lat 10 with range 10 and one at lat 20 with
                // range 40 give (1 + 0.5) / (0.1 + 0.025) = 12, closer to the tighter one.
                lat += ap[0] / ap[2];
                lon += ap[1] / ap[2];
                weights += 1 / ap[2];
                range = Math.min(range, ap[2]);
            }
            // Plain double concatenation uses Double.toString, which always writes a dot decimal
            // whatever the default locale.
            return lat / weights + " " + lon / weights + " " + range + "\n";
        });

        // Locale.ROOT keeps the dot decimal; a missing lat or lon makes parseDouble throw a
        // NullPointerException, which context turns into a 400.
        context(server, "/goffset", "text/plain; charset=UTF-8", (p, body) -> String.format(Locale.ROOT, "%.12f,%.12f\n",
                Double.parseDouble(p.get("lat")) + OFFSET_LAT, Double.parseDouble(p.get("lon")) + OFFSET_LON));

        context(server, "/geocode", "text/xml; charset=UTF-8", (p, body) -> {
            // A missing latlng gives a 400, and an empty places file makes Collections.min throw
            // NoSuchElementException, which becomes a 404.
            String[] latlng = p.get("latlng").split(",");
            double lat = Double.parseDouble(latlng[0]), lng = Double.parseDouble(latlng[1]);
            // The longitude difference is scaled by the cosine of the query latitude so that
            // east-west degrees count less away from the equator; only the ranking is used, so the
            // distance stays in degrees, and on a tie the earlier row wins.
            String[] place = Collections.min(places, Comparator.comparingDouble(pl -> Math.hypot(lat - Double.parseDouble(pl[0]),
                    (lng - Double.parseDouble(pl[1])) * Math.cos(Math.toRadians(lat)))));
            return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><GeocodeResponse><status>OK</status><result><formatted_address>"
                    + place[2] + "</formatted_address><geometry><location><lat>" + place[0] + "</lat><lng>" + place[1]
                    + "</lng></location></geometry></result></GeocodeResponse>";
        });
    }

    /** Lines of a data file split into fields, less blank lines and # comments. */
    static List<String[]> read(String file, int fields) throws IOException {
        // Splitting with the field limit leaves any further spaces in the last field, so a place's
        // address can hold spaces; a line that starts with spaces before # is still read as data.
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(Path.of(file))) {
            if (!line.isBlank() && !line.startsWith("#")) rows.add(line.trim().split("\\s+", fields));
        }
        return rows;
    }

    /**
     * Answers at path with what the handler makes of the query parameters and the body; what it
     * throws is a 404 (NoSuchElementException) or a 400, with the message as plain text.
     */
    static void context(HttpServer server, String path, String type, BiFunction<Map<String, String>, String, String> handler) {
        server.createContext(path, ex -> {
            Map<String, String> p = new HashMap<>();
            String query = ex.getRequestURI().getRawQuery();
            // Only values are URL-decoded; a pair with no '=' or an empty name is dropped, and a
            // repeated name keeps its last value.
            for (String pair : query == null ? new String[0] : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) p.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
            // The body is always read in full, even by handlers that ignore it.
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), reply, replyType = type;
            int status = 200;
            try {
                reply = handler.apply(p, body);
            } catch (RuntimeException e) {
                // A message-less exception, such as a NullPointerException, yields the reply
                // "null\n".
                status = e instanceof NoSuchElementException ? 404 : 400;
                reply = e.getMessage() + "\n";
                replyType = "text/plain; charset=UTF-8";
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", replyType);
            // The exact byte length is sent up front; every reply here has at least a newline or a
            // value, so it is never the zero that HttpServer would take to mean chunked.
            ex.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
        });
    }
}
