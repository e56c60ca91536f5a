/*
 * Event stored with type download and flushed after the long delay; shouldAddAnalog is false, and
 * the name, session and params pass to BaseEvent.
 */
package com.facebook.ads.event;

import java.util.Map;

public class DownloadEvent extends BaseEvent {
    public DownloadEvent(String eventName, double sessionTime, String sessionId, Map<String, String> params) {
        super(eventName, sessionTime, sessionId, params);
    }

    @Override
    public String getName() {
        return "download";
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
