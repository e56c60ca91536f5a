package com.facebook.ads.video.controls;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.facebook.ads.event.EventHandler;
import com.facebook.ads.video.VideoView;
import com.facebook.ads.video.events.ProgressEvent;

/**
 * Counts down the seconds left in the video, shown through the given format and updated on each
 * progress event.
 */
public class CountdownView extends VideoOverlay {
    private final TextView label;
    private final String format;

    public CountdownView(Context context, String format) {
        super(context);
        this.format = format;
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        // Alpha 0x8f: black at about 56% opacity.
        label.setBackgroundColor(0x8f000000);
        addView(label);
    }

    @Override
    protected void onBindVideoView(VideoView videoView) {
        // The listener reads getVideoView, so it works only once bound.
        videoView.getEventBus().register(countdownListener);
    }

    private final EventHandler<ProgressEvent> countdownListener = new EventHandler<ProgressEvent>() {
        @Override
        public Class<ProgressEvent> getEventType() {
            return ProgressEvent.class;
        }

        @Override
        public void handle(ProgressEvent event) {
            VideoView video = getVideoView();
            // Seconds left, rounded up, so the last second still shows 1.
            int left = (video.getDuration() - video.getCurrentPosition() + 999) / 1000;
            // format takes one integer argument, e.g. "%d".
            label.setText(String.format(format, left));
        }
    };
}
