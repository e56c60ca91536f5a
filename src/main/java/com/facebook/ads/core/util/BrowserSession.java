package com.facebook.ads.core.util;

import java.util.HashMap;
import java.util.Map;

/** What the in-app browser saw of one visit: the first and last URL and how long it stayed open. */
public class BrowserSession {
    private final String initialUrl;
    private final String finalUrl;
    private final long durationMs;

    public BrowserSession(String initialUrl, String finalUrl, long durationMs) {
        this.initialUrl = initialUrl;
        this.finalUrl = finalUrl;
        this.durationMs = durationMs;
    }

    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        map.put("initial_url", initialUrl);
        map.put("final_url", finalUrl);
        // Kept as text, so 2500 becomes "2500". The URLs may be null.
        map.put("duration_ms", String.valueOf(durationMs));
        return map;
    }
}
