/*
 * Opens one HTTP connection per call, writes a POST body as UTF-8 when there is data, and returns
 * the connection unread, wrapped in a ServerResponse.
 */
package com.fenbetia;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends one request to the positioning server; abort() may be called from another thread.
 */
public final class HttpConnector {
    /**
     * Volatile so that abort() on another thread sees the connection send() stored last; each call
     * replaces it, so abort reaches only the latest request.
     */
    private volatile HttpURLConnection connection;

    public static HttpConnector create() {
        return new HttpConnector();
    }

    public ServerResponse get(String url) throws IOException {
        return send(url, null);
    }

    public ServerResponse post(String data, String url) throws IOException {
        return send(url, data);
    }

    private ServerResponse send(String url, String data) throws IOException {
        connection = (HttpURLConnection) new URL(url).openConnection();
        if (data != null) {
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            out.write(data.getBytes("UTF-8"));
            out.close();
        }
        return new ServerResponse(connection);
    }

    public void abort() {
        if (connection != null) {
            connection.disconnect();
        }
    }
}
