package com.facebook.ads.video.events;

import com.facebook.ads.event.BusEvent;

/**
 * Published by the video view when playback starts or resumes.
 */
public class PlayEvent extends BusEvent {
}
