package stub;

import com.sun.net.httpserver.HttpServer;

/** Stand-in for the positioning server, the offset service and the reverse geocoder (placeholder). */
public class LocationStub {

    public static void register(HttpServer server) {
    }
}
