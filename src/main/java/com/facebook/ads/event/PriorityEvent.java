package com.facebook.ads.event;

import java.util.Map;

/** An event that carries its own flush mode; its priority is sent with its data. */
public class PriorityEvent extends BaseEvent {
    private final FlushMode flushMode;

    public PriorityEvent(String eventName, double sessionTime, String sessionId, Map<String, String> params, String priority, FlushMode flushMode) {
        super(eventName, sessionTime, sessionId, params);
        this.flushMode = flushMode;
        // A null priority adds no "priority" entry.
        if (priority != null) {
            // Written into the base class's params, replacing any "priority" passed in.
            this.params.put("priority", priority);
        }
    }

    @Override
    public String getName() {
        return "priority_event";
    }

    @Override
    public FlushMode getFlushMode() {
        // Whatever mode the constructor received.
        return flushMode;
    }

    @Override
    public boolean shouldAddAnalog() {
        return false;
    }
}
