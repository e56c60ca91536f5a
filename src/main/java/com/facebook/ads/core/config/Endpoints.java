package com.facebook.ads.core.config;

/** Server addresses are settings: the system property adnetwork.events.url gives the events endpoint. */
public class Endpoints {
    public static String getEventsUrl() {
        // Null when the property is not set.
        return System.getProperty("adnetwork.events.url");
    }
}
