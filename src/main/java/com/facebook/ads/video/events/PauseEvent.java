package com.facebook.ads.video.events;

import com.facebook.ads.event.BusEvent;

/**
 * Published by the video view when playback pauses.
 */
public class PauseEvent extends BusEvent {
}
