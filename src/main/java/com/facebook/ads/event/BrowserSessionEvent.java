/*
 * Turns a browser session's fields into event parameters; the event reports the fixed name
 * "browser_session", waits for a deferred flush and never adds analog data.
 */
package com.facebook.ads.event;

import com.facebook.ads.core.util.BrowserSession;

public class BrowserSessionEvent extends BaseEvent {
    public BrowserSessionEvent(String name, double sessionTime, String sessionId, BrowserSession browserSession) {
        super(name, sessionTime, sessionId, browserSession.toMap());
    }

    @Override
    public String getName() {
        return "browser_session";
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
