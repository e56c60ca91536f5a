package com.facebook.ads.video.events;

import com.facebook.ads.event.BusEvent;

/**
 * Published by the video view periodically while the video plays.
 */
public class ProgressEvent extends BusEvent {
}
