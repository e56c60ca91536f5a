package com.facebook.ads.controller;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.ads.video.VideoView;

/**
 * A full-screen ad's controller, driven by the activity that hosts the ad.
 */
public interface FullscreenAdController {
    /**
     * Called as the hosting activity is created, before the ad view is shown.
     */
    void onCreate(Intent intent, Bundle savedState, com.facebook.ads.h activity);

    /** The activity paused. */
    void onPause();

    /** The activity resumed. */
    void onResume();

    /** The activity is destroyed. */
    void onDestroy();

    /**
     * Lets the controller write its state into the activity's saved bundle.
     */
    void onSaveInstanceState(Bundle outState);

    /**
     * The listener receives the ad's view once it is ready.
     */
    void setListener(Listener listener);

    /**
     * Receives the ad's view, for the activity to show.
     */
    interface Listener {
        void onAdViewReady(VideoView adView);
    }
}
