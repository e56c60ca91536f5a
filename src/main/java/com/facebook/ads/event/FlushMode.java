package com.facebook.ads.event;

/** IMMEDIATE events are flushed after the short delay, DEFERRED ones after the long delay. */
public enum FlushMode {
    /**
     * The delays come from SdkConfig: 1000 ms and 60000 ms by default.
     */
    IMMEDIATE,
    DEFERRED
}
