/*
 * Holds shared per-screen state in package-visible fields, so the helper classes can read and
 * change it directly; each screen supplies how its detail is loaded.
 */
package com.jalvonex.Sinbad;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;

import com.jalvonex.model.UserInfo;

import java.util.LinkedList;

/**
 * What the two chat screens (View_offer_detail, View_provide_detail) share with ChatAdapter,
 * ChatRefreshRunnable, OfferPollRunnable, OfferLoadThread, CallClickListener and
 * OfferCloseListener.
 */
abstract class ChatDetailActivity extends Activity {
	LayoutInflater inflater;
	ChatAdapter adapter;
	String tel;
	ChatRefreshRunnable refreshTask;
	OfferPollRunnable pollTask;
	UserInfo user;
	/**
	 * A raw LinkedList, so elements come out as Object and need casting.
	 */
	LinkedList messages = new LinkedList();
	int highlightColor;
	int normalColor;
	boolean active = true;
	Handler handler;
	/**
	 * The want the conversation is about.
	 */
	int itemId;

	abstract void loadDetail();
}
