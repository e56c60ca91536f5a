package com.facebook.ads.b.j.d.c;

/**
 * The states of the video view.
 */
public enum f {
    IDLE,
    PREPARING,
    PREPARED,
    STARTED,
    PAUSED,
    PLAYBACK_COMPLETED
}
