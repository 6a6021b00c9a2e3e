/*
 * A mutable holder for a single user id, with no behavior of its own.
 */
package com.jalvonex.model;

/**
 * Holds the user id of the other side of the open chat.
 */
public class CounterHolder {
	public int userId;
}
