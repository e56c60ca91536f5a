package com.facebook.ads.b.j.d.a;

import com.facebook.ads.event.n;

/**
 * Published by the video view when the video is prepared.
 */
public class i extends n {
}
