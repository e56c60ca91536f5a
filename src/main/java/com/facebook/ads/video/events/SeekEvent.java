package com.facebook.ads.video.events;

import com.facebook.ads.event.BusEvent;

/**
 * Published by the video view on a seek: getFrom() is the position before it, getTo() the one
 * after, in ms.
 */
public class SeekEvent extends BusEvent {
    /**
     * Taken before the seek is issued; to is the position asked for.
     */
    private final int from;
    private final int to;

    public SeekEvent(int from, int to) {
        this.from = from;
        this.to = to;
    }

    public int getFrom() {
        return from;
    }

    public int getTo() {
        return to;
    }
}
