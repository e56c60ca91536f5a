package com.facebook.ads.video.events;

import com.facebook.ads.event.BusEvent;

/**
 * Published by the video view when the ad is skipped.
 */
public class SkipEvent extends BusEvent {
}
