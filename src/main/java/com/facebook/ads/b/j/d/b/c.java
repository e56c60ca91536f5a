package com.facebook.ads.b.j.d.b;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.facebook.ads.b.j.d.a.k;
import com.facebook.ads.event.EventHandler;
import com.facebook.ads.video.controls.VideoOverlay;

/**
 * Counts down the seconds left in the video, shown through the given format and updated on each
 * progress event.
 */
public class c extends VideoOverlay {
    private final TextView label;
    private final String format;

    public c(Context context, String format) {
        super(context);
        this.format = format;
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(0x8f000000);
        addView(label);
    }

    @Override
    protected void onBindVideoView(com.facebook.ads.b.j.h videoView) {
        videoView.getEventBus().register(countdownListener);
    }

    private final EventHandler<k> countdownListener = new EventHandler<k>() {
        @Override
        public Class<k> getEventType() {
            return k.class;
        }

        @Override
        public void handle(k event) {
            com.facebook.ads.b.j.h video = getVideoView();
            // Seconds left, rounded up, so the last second still shows 1.
            int left = (video.getDuration() - video.getCurrentPosition() + 999) / 1000;
            label.setText(String.format(format, left));
        }
    };
}
