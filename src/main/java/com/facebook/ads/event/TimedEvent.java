/*
 * Event stored with type timed_event and flushed after the long delay; shouldAddAnalog is false,
 * and the name, session and params pass to BaseEvent.
 */
package com.facebook.ads.event;

import java.util.Map;

public class TimedEvent extends BaseEvent {
    public TimedEvent(String eventName, double sessionTime, String sessionId, Map<String, String> params) {
        super(eventName, sessionTime, sessionId, params);
    }

    @Override
    public String getName() {
        return "timed_event";
    }

    @Override
    public FlushMode getFlushMode() {
        return FlushMode.DEFERRED;
    }

    @Override
    public boolean shouldAddAnalog() {
        return false;
    }
}
