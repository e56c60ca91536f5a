package com.facebook.ads.b.g;

import com.facebook.ads.event.n;

/**
 * The event handler under the name the reporters and controllers use.
 */
public abstract class p<E extends n> extends com.facebook.ads.event.p<E> {
}
