package com.facebook.ads.video.events;

import com.facebook.ads.event.BusEvent;

/**
 * Published by the video view when the video is prepared.
 */
public class PreparedEvent extends BusEvent {
}
