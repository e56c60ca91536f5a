package com.facebook.ads.event;

/**
 * Short name of {@link EventBus}: a registers a handler, b unregisters it.
 */
public class o<T extends p, E extends n> extends EventBus<T, E> {

    public boolean a(T handler) {
        return register(handler);
    }

    public boolean b(T handler) {
        return unregister(handler);
    }
}
