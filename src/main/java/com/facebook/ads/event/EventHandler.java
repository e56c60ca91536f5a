package com.facebook.ads.event;

/**
 * Receives the events of one type from an {@link EventBus}.
 */
public abstract class EventHandler<E extends BusEvent> {

    public abstract Class<E> getEventType();

    /**
     * Accepts every event by default; override to filter.
     */
    public boolean canHandle(E event) {
        return true;
    }

    public abstract void handle(E event);
}
