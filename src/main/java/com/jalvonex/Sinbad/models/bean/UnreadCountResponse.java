/*
 * Common error fields plus two integer counts, one for chats and one for notices.
 */
package com.jalvonex.Sinbad.models.bean;

public class UnreadCountResponse extends CommonResponse{

	public int unreadChats;
	public int unreadNotices;
}
