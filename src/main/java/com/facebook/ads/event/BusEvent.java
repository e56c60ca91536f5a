package com.facebook.ads.event;

/**
 * An event published on an {@link EventBus}; handlers receive it by its exact class.
 */
public abstract class BusEvent {
}
