package com.facebook.ads.b.j.d.a;

import com.facebook.ads.event.BusEvent;

/**
 * Published by the video view when the ad is skipped.
 */
public class m extends BusEvent {
}
