package com.facebook.ads.util;

import android.os.SystemClock;

import com.facebook.ads.b.f.f;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Per request: the minimum interval between its loads, when it last finished, and its cached response. */
public class m {
    private static final Map<f, Long> minIntervals = new ConcurrentHashMap<>();
    private static final Map<f, Long> finished = new ConcurrentHashMap<>();
    private static final Map<f, String> responses = new ConcurrentHashMap<>();

    public static void a(long minIntervalMs, f request) {
        minIntervals.put(request, minIntervalMs);
    }

    public static void a(String response, f request) {
        responses.put(request, response);
    }

    public static void b(f request) {
        finished.put(request, SystemClock.elapsedRealtime());
    }

    /** True while the request's last load finished less than its minimum interval ago. */
    public static boolean a(f request) {
        Long interval = minIntervals.get(request);
        Long last = finished.get(request);
        return interval != null && last != null && SystemClock.elapsedRealtime() - last < interval;
    }

    public static String c(f request) {
        return responses.get(request);
    }
}
