package com.jalvonex.config;

public class Config {
    
	public static String serverHost = "203.0.113.10";
    
    public static String appName = "xinbada";
    
    public static String loginUrl = "http://" +serverHost+ "/" +appName+ "/account.php";
    
    public static String sessionKey = "";
    
    public static int timeoutSeconds = 15;
}
