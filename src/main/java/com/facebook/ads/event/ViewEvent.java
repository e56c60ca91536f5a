/*
 * Event stored with type view and flushed after the short delay; shouldAddAnalog is true, and the
 * name, session and params pass to BaseEvent.
 */
package com.facebook.ads.event;

import java.util.Map;

public class ViewEvent extends BaseEvent {
    public ViewEvent(String eventName, double sessionTime, String sessionId, Map<String, String> params) {
        super(eventName, sessionTime, sessionId, params);
    }

    @Override
    public String getName() {
        return "view";
    }

    @Override
    public FlushMode getFlushMode() {
        return FlushMode.IMMEDIATE;
    }

    @Override
    public boolean shouldAddAnalog() {
        return true;
    }
}
