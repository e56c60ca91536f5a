package com.facebook.ads.b.j.d.a;

import com.facebook.ads.event.BusEvent;

/**
 * Published by the video view when playback completes.
 */
public class b extends BusEvent {
}
