package com.facebook.ads.b.j.d.b;

import android.content.Context;

import com.facebook.ads.video.controls.SkipAdView;

/**
 * The skip control under the name the controllers use: a() tells whether the ad may be skipped.
 */
public class h extends SkipAdView {

    public h(Context context, int skipOffsetSeconds) {
        super(context, skipOffsetSeconds);
    }

    public boolean a() {
        return isSkippable();
    }
}
