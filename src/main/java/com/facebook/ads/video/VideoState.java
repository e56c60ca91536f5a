package com.facebook.ads.video;

/**
 * The states of the video view.
 */
public enum VideoState {
    /**
     * Before a URI is set, after setDataSource fails, and after detaching.
     */
    IDLE,
    PREPARING,
    PREPARED,
    STARTED,
    PAUSED,
    PLAYBACK_COMPLETED
}
