package com.facebook.ads.b.j.d.a;

import com.facebook.ads.event.n;

/**
 * Published by the video view when the ad is skipped.
 */
public class m extends n {
}
