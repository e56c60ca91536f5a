package com.facebook.ads.core.session;

import java.util.UUID;

/** The process's analytics session: an id and its start time in seconds since the epoch. */
public class Session {
    private static String sessionId;
    private static double sessionTime;

    public static synchronized void init() {
        // Only the first call sets them, so later calls keep the same id. Before init() the id is
        // null and the time 0.
        if (sessionId == null) {
            sessionId = UUID.randomUUID().toString();
            // For example, 1500 ms gives 1.5.
            sessionTime = System.currentTimeMillis() / 1000.0d;
        }
    }

    public static synchronized String getSessionId() {
        return sessionId;
    }

    public static synchronized double getSessionTime() {
        return sessionTime;
    }
}
