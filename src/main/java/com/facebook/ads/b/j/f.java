package com.facebook.ads.b.j;

import android.content.Intent;
import android.os.Bundle;

/**
 * A full-screen ad's controller, driven by the activity that hosts the ad.
 */
public interface f {
    void a(Intent intent, Bundle savedState, com.facebook.ads.h activity);

    /** The activity paused. */
    void g();

    /** The activity resumed. */
    void h();

    /** The activity is destroyed. */
    void i();

    void a(Bundle outState);

    void a(a_2 listener);

    /**
     * Receives the ad's view, for the activity to show.
     */
    interface a_2 {
        void a(com.facebook.ads.video.VideoView adView);
    }
}
