/*
 * Wraps one Apache HttpClient with 50-second timeouts for two kinds of request. fetchStream sends
 * a GET, buffers a 200 body into memory and then shuts the client down. post sends headers plus a
 * form or multipart body built by RequestParams, returns the 200 body as UTF-8 text and keeps the
 * client open. Both return null for any other status or any caught exception. initClient builds
 * the client lazily, so once shutdown has cleared it the next request creates a fresh one.
 */
package com.jalvonex.common.http;

import com.jalvonex.common.http.params.RequestParams;
import com.jalvonex.common.util.SystemUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class HttpHelper {

	public HttpHelper() {
		initClient();
	}
	
	/**
	 * Creates the client only when the field is null, so repeated calls keep one client until
	 * shutdown clears it.
	 */
	private void initClient() {
		if (client == null) {
		    BasicHttpParams params = new BasicHttpParams();
		    // Both values are in milliseconds: the first bounds the wait for a connection from the
		    // connection manager, the second the wait for data on the socket.
		    ConnManagerParams.setTimeout(params, 50000);
		    HttpConnectionParams.setSoTimeout(params, 50000);
		    HttpConnectionParams.setTcpNoDelay(params, true);
	        
			client = new DefaultHttpClient(params);
		}
	}
	
	/**
	 * Fetches a <code>InputStream</code> by an URL.
	 * 
	 * @param url The request URL.
	 * @return The response inputstream, or null on failure.
	 */
	public InputStream fetchStream(String url) {
		
		initClient();
		HttpGet request = new HttpGet(url);
		try {
			HttpResponse response = client.execute(request);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// The whole body is copied into a byte array so the returned stream stays readable
				// after the finally block shuts the connection manager down.
				return new ByteArrayInputStream(EntityUtils.toByteArray(response.getEntity()));
			}
		} catch (final IllegalStateException e) {
			SystemUtil.logError("MTHttpClient", e.toString());
		} catch (final IOException e) {
			SystemUtil.logError("MTHttpClient", e.toString());
		} finally {
			// Runs on success, failure and non-200 alike, so every fetchStream call ends with the
			// client released and the field null.
			shutdown();
		}
		return null;
	}
	
	/**
	 * Synchronized, so concurrent posts use the one client in turn; fetchStream does not take this
	 * lock.
	 */
	public synchronized String post(String url, Header[] headers, RequestParams params) {
		  
		SystemUtil.logVerbose("ALAN", ">>>>>>>>>>>>>>>>>>>>>>> POST "
				+ ">>>>>>>>>>>>>>>>>>>>>>>");

		// A null header array ends the call before any client work; an empty array posts without
		// extra headers.
		if (headers == null) {
			SystemUtil.logVerbose("ALAN", "!!!!!!!!!!!!!!!!!!!!!!! CANCELED (HEADERS NULL)"
					+ " !!!!!!!!!!!!!!!!!!!!!!!");
			return null;
		}

		initClient();
		HttpPost httpPost = new HttpPost(url);

		if (params != null) {
			httpPost.setEntity(params.toEntity());
			// The query-style string goes only to the log; the body itself comes from toEntity.
			SystemUtil.logInfo("ALAN", "\t url: " + url + "?" + params.toString());
		} else {
			SystemUtil.logInfo("ALAN", "\t url: " + url);
		}

		httpPost.setHeaders(headers);

		SystemUtil.logVerbose("ALAN", "\t headers: "
				+ Arrays.toString(headers));
		SystemUtil.logVerbose("ALAN",
				"------------------------------------------------------");

		try {
			HttpResponse response = client.execute(httpPost);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				return EntityUtils.toString(response.getEntity(), "UTF-8");
			}
		} catch (Exception e) {
			SystemUtil.logError("ALAN", e.toString());
		}

		return null;
	}
		
	public void shutdown() {
		if (client != null) {
			client.getConnectionManager().shutdown();
			client = null;
		}
	}
	
	/** The Default HTTP Client */
	private HttpClient client;

}
