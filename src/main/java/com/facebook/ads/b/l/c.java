package com.facebook.ads.b.l;

/** Server addresses are settings: the system property adnetwork.ads.url gives the ad server. */
public class c {
    public static String a() {
        return System.getProperty("adnetwork.ads.url");
    }
}
