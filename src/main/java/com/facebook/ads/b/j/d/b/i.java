package com.facebook.ads.b.j.d.b;

import android.content.Context;

import com.facebook.ads.video.controls.LoadingView;

/**
 * The loading spinner under the name the controllers use.
 */
public class i extends LoadingView {

    public i(Context context) {
        super(context);
    }
}
