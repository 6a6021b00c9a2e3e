/*
 * Static switches read across the app; only networkEnabled starts on, every other flag starts off.
 */
package com.jalvonex.Sinbad.core;

/**
 * 整个程序的特性开关
 * 
 */
public class FeatureFlags {
	
	public static boolean debugEnabled = false;
	public static boolean testMode = false;
	public static boolean networkEnabled = true;
	public static boolean hasCorrectedLocation = false;

}
