package com.facebook.ads.event;

/** Marks an event whose storage errors are not logged. */
public interface SilentEvent {
}
