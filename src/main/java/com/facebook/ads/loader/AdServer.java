package com.facebook.ads.loader;

/** Server addresses are settings: the system property adnetwork.ads.url gives the ad server. */
public class AdServer {
    public static String getUrl() {
        // Returns null when the property is not set.
        return System.getProperty("adnetwork.ads.url");
    }
}
