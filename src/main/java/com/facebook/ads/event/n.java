package com.facebook.ads.event;

/**
 * Short name of {@link BusEvent}.
 */
public abstract class n extends BusEvent {
}
