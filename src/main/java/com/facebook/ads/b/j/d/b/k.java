package com.facebook.ads.b.j.d.b;

import android.content.Context;

import com.facebook.ads.video.controls.PlayButtonView;

/**
 * The play button under the name the controllers use.
 */
public class k extends PlayButtonView {

    public k(Context context) {
        super(context);
    }
}
