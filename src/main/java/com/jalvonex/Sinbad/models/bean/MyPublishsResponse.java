/*
 * Common error fields plus an untyped item list and a cursor string.
 */
package com.jalvonex.Sinbad.models.bean;

import java.util.List;

public class MyPublishsResponse extends CommonResponse {
	@SuppressWarnings("unchecked")
	public List items;
	public String cursor;

}
