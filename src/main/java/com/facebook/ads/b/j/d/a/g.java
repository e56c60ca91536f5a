package com.facebook.ads.b.j.d.a;

import com.facebook.ads.event.BusEvent;

/**
 * Published by the video view when playback starts or resumes.
 */
public class g extends BusEvent {
}
