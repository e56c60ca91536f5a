/*
 * Base for the analytics events. Each event fixes its name, the session id and time, a creation
 * timestamp in seconds, and a string parameter map at construction. Subclasses choose the flush
 * mode, the reported name and whether analog data is added. The constructor merges the caller's
 * params with the optional analog JSON, then drops entries with null values.
 */
package com.facebook.ads.event;

import com.facebook.ads.core.util.AnalogData;
import com.facebook.ads.core.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseEvent {
    protected final String eventName;
    protected final Map<String, String> params;
    protected final String sessionId;
    protected final double sessionTime;
    protected final double timestamp;

    /**
     * Read by isImmediate, which decides whether storing this event asks for a short or a long
     * flush delay.
     */
    public abstract FlushMode getFlushMode();

    public abstract String getName();

    /**
     * Called from the constructor before subclass fields are assigned, so implementations must
     * answer without relying on them.
     */
    public abstract boolean shouldAddAnalog();

    public final boolean isImmediate() {
        return getFlushMode() == FlushMode.IMMEDIATE;
    }

    public BaseEvent(String eventName, double sessionTime, String sessionId, Map<String, String> params) {
        this.eventName = eventName;
        // Milliseconds divided by 1000, so 1500 ms becomes 1.5.
        this.timestamp = System.currentTimeMillis() / 1000.0d;
        this.sessionTime = sessionTime;
        this.sessionId = sessionId;
        Map<String, String> paramsWithDefaults = new HashMap<>();
        if (params != null && !params.isEmpty()) {
            paramsWithDefaults.putAll(params);
        }
        // Added after the caller's entries, so an "analog" key passed in params is replaced.
        if (shouldAddAnalog()) {
            paramsWithDefaults.put("analog", JsonUtils.toJsonString(AnalogData.get()));
        }
        this.params = copyNonNull(paramsWithDefaults);
    }

    private static Map<String, String> copyNonNull(Map<String, String> params) {
        Map<String, String> copy = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (value != null) {
                copy.put(key, value);
            }
        }
        return copy;
    }

    public String getEventName() {
        return this.eventName;
    }

    public double getTimestamp() {
        return this.timestamp;
    }

    public double getSessionTime() {
        return this.sessionTime;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public Map<String, String> getParams() {
        return this.params;
    }
}
