/*
 * Turns events on a VideoView's bus into VideoReporter calls: each handler accepts one event class
 * and calls the matching report method, reading the position from the view when the event carries
 * none. The constructors register the handlers, and unregister() removes them. The view publishes
 * the events from its own start, pause, skip, seek and completion paths. The only state the
 * handlers share is the started flag, which separates the first play from later resumes.
 */
package com.facebook.ads.video;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.facebook.ads.event.EventHandler;
import com.facebook.ads.util.Tracker;
import com.facebook.ads.video.events.CompleteEvent;
import com.facebook.ads.video.events.PauseEvent;
import com.facebook.ads.video.events.PlayEvent;
import com.facebook.ads.video.events.ProgressEvent;
import com.facebook.ads.video.events.SeekEvent;
import com.facebook.ads.video.events.SkipEvent;

/**
 * Reports video progress for an ad by listening to events on the video view's event bus.
 */
public class VideoEventReporter extends VideoReporter
{
    @NonNull
    private final EventHandler<SkipEvent> skipHandler = new EventHandler<SkipEvent>()
    {
        public Class<SkipEvent> getEventType()
        {
            return SkipEvent.class;
        }

        public void handle(SkipEvent event)
        {
            // VideoView.skip publishes SkipEvent before CompleteEvent, so a skip yields a "skip"
            // report followed by a "complete" report.
            VideoEventReporter.this.reportSkip();
        }
    };

    @NonNull
    private final EventHandler<PauseEvent> pauseHandler = new EventHandler<PauseEvent>()
    {
        public Class<PauseEvent> getEventType()
        {
            return PauseEvent.class;
        }

        public void handle(PauseEvent event)
        {
            VideoEventReporter.this.reportPause();
        }
    };

    @NonNull
    private final EventHandler<PlayEvent> playHandler = new EventHandler<PlayEvent>()
    {
        public Class<PlayEvent> getEventType()
        {
            return PlayEvent.class;
        }

        // The first PlayEvent only sets the flag; reportResume() runs from the second event onward.
        public void handle(PlayEvent event)
        {
            if (!VideoEventReporter.this.started)
            {
                VideoEventReporter.this.started = true;
            } else
            {
                // VideoView.start publishes PlayEvent on resume from pause and on restart after
                // completion, so both are reported here as "resume".
                VideoEventReporter.this.reportResume();
            }
        }
    };

    @NonNull
    private final EventHandler<ProgressEvent> progressHandler = new EventHandler<ProgressEvent>()
    {
        public Class<ProgressEvent> getEventType()
        {
            return ProgressEvent.class;
        }

        public void handle(ProgressEvent event)
        {
            // The event itself is ignored; the position is read from the video view when the event
            // arrives.
            int currentDurationMs = VideoEventReporter.this.videoView.getCurrentPosition();
            // Progress comes about every 250 ms, and reportTime sends only on a new whole second:
            // positions 0, 250, 500, 750 and 1000 send at 0 and 1000, with 0 passing because
            // lastSecond starts at -1.
            VideoEventReporter.this.reportTime(currentDurationMs);
        }
    };

    @NonNull
    private final EventHandler<CompleteEvent> completeHandler = new EventHandler<CompleteEvent>()
    {
        public Class<CompleteEvent> getEventType()
        {
            return CompleteEvent.class;
        }

        public void handle(CompleteEvent event)
        {
            VideoEventReporter.this.reportComplete(VideoEventReporter.this.videoView.getCurrentPosition());
        }
    };

    /**
     * Tracks whether a PlayEvent has already been seen. It starts false in both constructors.
     */
    private boolean started;

    /**
     * The same view given to super, kept here because VideoReporter's field is private and the
     * handlers need it.
     */
    @NonNull
    private final VideoView videoView;

    @NonNull
    private final EventHandler<SeekEvent> seekHandler = new EventHandler<SeekEvent>()
    {
        public Class<SeekEvent> getEventType()
        {
            return SeekEvent.class;
        }

        public void handle(SeekEvent event)
        {
            // Seeking from 4000 to 9000 reports time=9000 and from=4000.
            VideoEventReporter.this.reportSeek(event.getFrom(), event.getTo());
        }
    };

    /**
     * Registers all six listeners, including the one for seek events.
     */
    public VideoEventReporter(@NonNull Context context, @NonNull Tracker tracker, @NonNull VideoView videoView, @NonNull String reportUrl)
    {
        // Field initializers, including every handler, run after super returns and before these
        // registrations, so none is null here.
        super(context, tracker, videoView, reportUrl);
        this.started = false;
        this.videoView = videoView;
        videoView.getEventBus().register(this.progressHandler);
        videoView.getEventBus().register(this.skipHandler);
        videoView.getEventBus().register(this.playHandler);
        videoView.getEventBus().register(this.pauseHandler);
        videoView.getEventBus().register(this.completeHandler);
        videoView.getEventBus().register(this.seekHandler);
    }

    /**
     * Registers five listeners; the seek listener is not registered here.
     */
    public VideoEventReporter(@NonNull Context context, @NonNull Tracker tracker, @NonNull VideoView videoView, @NonNull String reportUrl, @Nullable Bundle viewabilityBundle)
    {
        super(context, tracker, videoView, reportUrl, viewabilityBundle);
        this.started = false;
        this.videoView = videoView;
        videoView.getEventBus().register(this.progressHandler);
        videoView.getEventBus().register(this.skipHandler);
        videoView.getEventBus().register(this.playHandler);
        videoView.getEventBus().register(this.pauseHandler);
        // Without the seek handler, seeks on this view produce no reports from this reporter.
        videoView.getEventBus().register(this.completeHandler);
    }

    /**
     * Unregisters all six listeners, the seek listener too when the constructor registered it.
     */
    public void unregister()
    {
        // Passes the same handler instances the constructors registered, so the bus can match
        // them.
        this.videoView.getEventBus().unregister(this.progressHandler);
        this.videoView.getEventBus().unregister(this.skipHandler);
        this.videoView.getEventBus().unregister(this.playHandler);
        this.videoView.getEventBus().unregister(this.pauseHandler);
        this.videoView.getEventBus().unregister(this.completeHandler);
        this.videoView.getEventBus().unregister(this.seekHandler);
    }
}
