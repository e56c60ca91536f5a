package com.facebook.ads.b.j.d.a;

import com.facebook.ads.event.BusEvent;

/**
 * Published by the video view on a seek: a() is the position before it, b() the one after, in ms.
 */
public class l extends BusEvent {
    private final int a;
    private final int b;

    public l(int from, int to) {
        this.a = from;
        this.b = to;
    }

    public int a() {
        return a;
    }

    public int b() {
        return b;
    }
}
