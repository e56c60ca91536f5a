package com.facebook.ads.event;

/**
 * Short name of {@link EventHandler}: a() is the event type, a(E) handles the event.
 */
public abstract class p<E extends n> extends EventHandler<E> {

    public abstract Class<E> a();

    public abstract void a(E event);

    @Override
    public final Class<E> getEventType() {
        return a();
    }

    @Override
    public final void handle(E event) {
        a(event);
    }
}
