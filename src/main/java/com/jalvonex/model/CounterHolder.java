package com.jalvonex.model;

/**
 * Holds a single mutable counter value.
 */
public class CounterHolder {
	public int userId;
}
