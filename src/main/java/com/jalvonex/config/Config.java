/*
 * Static connection settings; the host and three service URLs can be overridden by system
 * properties, which are read once when the class loads.
 */
package com.jalvonex.config;

public class Config {
    
	public static String serverHost = System.getProperty("sinbad.host", "203.0.113.10");
    
    public static String appName = "xinbada";
    
    /**
     * Built from serverHost at class load, so assigning serverHost later leaves loginUrl and
     * rootUrl unchanged.
     */
    public static String loginUrl = "http://" +serverHost+ "/" +appName+ "/account.php";
    
    public static String sessionKey = "";
    
    public static int timeoutSeconds = 15;

    public static String rootUrl = "http://" +serverHost+ "/" +appName;

    public static String offsetUrl = System.getProperty("sinbad.offset", "http://www.anttna.com/goffset/goffset1.php");

    public static String wpsUrl = System.getProperty("sinbad.wps", "http://127.0.0.1:8765/wps");

    public static String geocodeUrl = System.getProperty("sinbad.geocode", "http://127.0.0.1:8765/geocode");
}
