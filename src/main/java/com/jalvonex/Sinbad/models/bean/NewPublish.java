/*
 * Common error fields plus a single integer newItemId sent with them.
 */
package com.jalvonex.Sinbad.models.bean;

public class NewPublish extends CommonResponse {
	public int newItemId;
}
