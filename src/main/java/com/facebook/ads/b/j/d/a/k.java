package com.facebook.ads.b.j.d.a;

import com.facebook.ads.event.BusEvent;

/**
 * Published by the video view periodically while the video plays.
 */
public class k extends BusEvent {
}
