/*
 * Reads the status and body of a request from the HttpURLConnection that HttpConnector opened;
 * HttpURLConnection completes the exchange when the reply is first read.
 */
package com.fenbetia;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * The positioning server's answer to one request.
 */
public final class ServerResponse {
    private final HttpURLConnection connection;

    ServerResponse(HttpURLConnection connection) {
        this.connection = connection;
    }

    public int getStatusCode() throws IOException {
        return connection.getResponseCode();
    }

    /**
     * Reads the whole stream in 1024-byte chunks and decodes it as UTF-8; HttpURLConnection throws
     * an IOException here for an error status such as 404.
     */
    public String getBody() throws IOException {
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    public void close() throws IOException {
        connection.disconnect();
    }
}
