package com.facebook.ads.util;

import android.os.SystemClock;

import com.facebook.ads.loader.AdRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Per request: the minimum interval between its loads, when it last finished, and its cached response. */
public class RequestThrottle {
    /**
     * Keyed by AdRequest, whose equality is the placement id, so every request for one placement
     * shares each entry.
     */
    private static final Map<AdRequest, Long> minIntervals = new ConcurrentHashMap<>();
    private static final Map<AdRequest, Long> finished = new ConcurrentHashMap<>();
    private static final Map<AdRequest, String> responses = new ConcurrentHashMap<>();

    public static void setMinInterval(long minIntervalMs, AdRequest request) {
        minIntervals.put(request, minIntervalMs);
    }

    public static void cacheResponse(String response, AdRequest request) {
        responses.put(request, response);
    }

    public static void markFinished(AdRequest request) {
        // elapsedRealtime counts from boot and ignores wall-clock changes, so intervals hold
        // across clock adjustments.
        finished.put(request, SystemClock.elapsedRealtime());
    }

    /** True while the request's last load finished less than its minimum interval ago. */
    public static boolean isThrottled(AdRequest request) {
        Long interval = minIntervals.get(request);
        Long last = finished.get(request);
        // Nothing is throttled until both an interval and a finish time exist. Example: interval
        // 30000, finished at 100000, now 120000 gives 20000 < 30000, so throttled.
        return interval != null && last != null && SystemClock.elapsedRealtime() - last < interval;
    }

    public static String getCachedResponse(AdRequest request) {
        // Null when nothing is cached for the placement; this class never removes entries.
        return responses.get(request);
    }
}
