/*
 * Plays a MediaPlayer on a child SurfaceView and tracks playback in a VideoState that start,
 * pause, skip and the player callbacks move between. Each change is published on the event bus for
 * listeners such as VideoEventReporter. While playing, a main-looper runnable also publishes a
 * progress event every 250 ms. The surface holder and the player may come in either order, and
 * whichever arrives second joins them. seekTo uses the player without a null check, so setVideoURI
 * must run before it. Detaching releases the player and returns to IDLE.
 */
package com.facebook.ads.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.event.BusEvent;
import com.facebook.ads.event.EventBus;
import com.facebook.ads.event.EventHandler;
import com.facebook.ads.video.controls.VideoOverlay;
import com.facebook.ads.video.events.CompleteEvent;
import com.facebook.ads.video.events.PauseEvent;
import com.facebook.ads.video.events.PlayEvent;
import com.facebook.ads.video.events.PreparedEvent;
import com.facebook.ads.video.events.ProgressEvent;
import com.facebook.ads.video.events.SeekEvent;
import com.facebook.ads.video.events.SkipEvent;

import java.io.IOException;

/**
 * The video view: plays a video on the surface it holds, carries the overlays bound to it and
 * publishes the playback events on its bus.
 */
public class VideoView extends RelativeLayout implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback {
    private static final int PROGRESS_INTERVAL_MS = 250;

    private final EventBus<EventHandler, BusEvent> eventBus = new EventBus<>();
    /**
     * Main looper, so the progress events go out on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SurfaceView surface;
    private SurfaceHolder holder;
    private MediaPlayer player;
    private VideoState state = VideoState.IDLE;
    /**
     * Records a start() asked for before preparation; onPrepared clears it and starts.
     */
    private boolean startWhenPrepared;
    private int videoWidth;
    private int videoHeight;

    /**
     * Re-posts only while STARTED, so a pause or completion ends the chain at its next run.
     */
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (state == VideoState.STARTED) {
                eventBus.publish(new ProgressEvent());
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public VideoView(Context context) {
        super(context);
        surface = new SurfaceView(context) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                int width = getDefaultSize(0, widthSpec);
                int height = getDefaultSize(0, heightSpec);
                // Fits the video into the space given, keeping its aspect ratio.
                if (videoWidth > 0 && videoHeight > 0) {
                    // Cross-multiplies to compare aspect ratios: for a 1000x1000 space and a
                    // 1920x1080 video, 1,080,000 is not above 1,920,000, so height becomes
                    // 1000*1080/1920 = 562, truncated.
                    if (width * videoHeight > height * videoWidth) {
                        width = height * videoWidth / videoHeight;
                    } else {
                        height = width * videoHeight / videoWidth;
                    }
                }
                setMeasuredDimension(width, height);
            }
        };
        surface.getHolder().addCallback(this);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(surface, params);
    }

    public void setVideoURI(Uri uri) {
        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnVideoSizeChangedListener(this);
        // If the surface already exists it is attached now; otherwise surfaceCreated attaches it
        // later.
        if (holder != null) {
            player.setDisplay(holder);
        }
        try {
            player.setDataSource(getContext(), uri);
            player.prepareAsync();
            // Reached only if setDataSource succeeded; on IOException the state is unchanged and
            // start() just sets startWhenPrepared.
            state = VideoState.PREPARING;
        } catch (IOException ex) {
            Log.e("VideoView", "Cannot play " + uri, ex);
        }
    }

    public EventBus<EventHandler, BusEvent> getEventBus() {
        return eventBus;
    }

    public VideoState getState() {
        return state;
    }

    public View getVideoView() {
        return surface;
    }

    public void addOverlay(VideoOverlay overlay) {
        addView(overlay);
        overlay.setVideoView(this);
    }

    /**
     * Starts, resumes or restarts the video; before it is prepared, it starts once prepared.
     */
    public void start() {
        if (state == VideoState.PREPARED || state == VideoState.PAUSED || state == VideoState.PLAYBACK_COMPLETED) {
            player.start();
            state = VideoState.STARTED;
            eventBus.publish(new PlayEvent());
            // Removing before posting keeps one chain; a pause and start within 250 ms would
            // otherwise leave the old pending run seeing STARTED and doubling the events.
            handler.removeCallbacks(progress);
            handler.post(progress);
        } else if (state != VideoState.STARTED) {
            startWhenPrepared = true;
        }
    }

    public void pause() {
        if (state == VideoState.STARTED) {
            player.pause();
            state = VideoState.PAUSED;
            eventBus.publish(new PauseEvent());
        }
    }

    /**
     * Skips the rest of the video: playback stops and completes.
     */
    public void skip() {
        eventBus.publish(new SkipEvent());
        if (state == VideoState.STARTED) {
            player.pause();
        }
        // Completes through the player's own end path; this works with a null player because
        // onCompletion ignores its argument.
        onCompletion(player);
    }

    public void seekTo(int position) {
        // Read before seeking so the event carries both positions; it is published when the seek
        // is requested.
        int from = getCurrentPosition();
        player.seekTo(position);
        eventBus.publish(new SeekEvent(from, position));
    }

    public int getCurrentPosition() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return player != null && state != VideoState.IDLE && state != VideoState.PREPARING ? player.getDuration() : 0;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        state = VideoState.PREPARED;
        eventBus.publish(new PreparedEvent());
        if (startWhenPrepared) {
            // Cleared first so a later prepare does not start on its own; start() now takes its
            // playing branch.
            startWhenPrepared = false;
            start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        state = VideoState.PLAYBACK_COMPLETED;
        // No progress event follows the CompleteEvent.
        handler.removeCallbacks(progress);
        eventBus.publish(new CompleteEvent());
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        videoWidth = width;
        videoHeight = height;
        surface.requestLayout();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.holder = null;
        if (player != null) {
            player.setDisplay(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After this, playing again needs a new setVideoURI.
        handler.removeCallbacks(progress);
        if (player != null) {
            player.release();
            player = null;
        }
        state = VideoState.IDLE;
    }
}
