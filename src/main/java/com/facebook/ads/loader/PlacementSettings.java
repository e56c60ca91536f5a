package com.facebook.ads.loader;

/** A placement's settings from the response meta: the minimum interval between its loads and whether its response is cached. */
public class PlacementSettings {
    private final long minIntervalMs;
    private final boolean cacheResponse;

    /**
     * An interval of 0 or below never throttles, because the elapsed time since a finish is never
     * negative.
     */
    public PlacementSettings(long minIntervalMs, boolean cacheResponse) {
        this.minIntervalMs = minIntervalMs;
        this.cacheResponse = cacheResponse;
    }

    public long getMinIntervalMs() {
        return minIntervalMs;
    }

    public boolean shouldCacheResponse() {
        return cacheResponse;
    }
}
