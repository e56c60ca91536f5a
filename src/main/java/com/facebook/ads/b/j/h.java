package com.facebook.ads.b.j;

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

import com.facebook.ads.b.j.d.a.b;
import com.facebook.ads.b.j.d.a.e;
import com.facebook.ads.b.j.d.a.g;
import com.facebook.ads.b.j.d.a.i;
import com.facebook.ads.b.j.d.a.k;
import com.facebook.ads.b.j.d.a.l;
import com.facebook.ads.b.j.d.a.m;
import com.facebook.ads.b.j.d.c.f;
import com.facebook.ads.event.BusEvent;
import com.facebook.ads.event.EventBus;
import com.facebook.ads.event.EventHandler;
import com.facebook.ads.video.controls.VideoOverlay;

import java.io.IOException;

/**
 * The video view: plays a video on the surface it holds, carries the overlays bound to it and
 * publishes the playback events on its bus.
 */
public class h extends RelativeLayout implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback {
    private static final int PROGRESS_INTERVAL_MS = 250;

    private final EventBus<EventHandler, BusEvent> eventBus = new EventBus<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SurfaceView surface;
    private SurfaceHolder holder;
    private MediaPlayer player;
    private f state = f.IDLE;
    private boolean startWhenPrepared;
    private int videoWidth;
    private int videoHeight;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (state == f.STARTED) {
                eventBus.publish(new k());
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public h(Context context) {
        super(context);
        surface = new SurfaceView(context) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                int width = getDefaultSize(0, widthSpec);
                int height = getDefaultSize(0, heightSpec);
                // Fits the video into the space given, keeping its aspect ratio.
                if (videoWidth > 0 && videoHeight > 0) {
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
        if (holder != null) {
            player.setDisplay(holder);
        }
        try {
            player.setDataSource(getContext(), uri);
            player.prepareAsync();
            state = f.PREPARING;
        } catch (IOException ex) {
            Log.e("VideoView", "Cannot play " + uri, ex);
        }
    }

    public EventBus<EventHandler, BusEvent> getEventBus() {
        return eventBus;
    }

    public f getState() {
        return state;
    }

    public View getVideoView() {
        return surface;
    }

    public void a(VideoOverlay overlay) {
        addView(overlay);
        overlay.setVideoView(this);
    }

    /**
     * Starts, resumes or restarts the video; before it is prepared, it starts once prepared.
     */
    public void a() {
        if (state == f.PREPARED || state == f.PAUSED || state == f.PLAYBACK_COMPLETED) {
            player.start();
            state = f.STARTED;
            eventBus.publish(new g());
            handler.removeCallbacks(progress);
            handler.post(progress);
        } else if (state != f.STARTED) {
            startWhenPrepared = true;
        }
    }

    public void c() {
        if (state == f.STARTED) {
            player.pause();
            state = f.PAUSED;
            eventBus.publish(new e());
        }
    }

    /**
     * Skips the rest of the video: playback stops and completes.
     */
    public void d() {
        eventBus.publish(new m());
        if (state == f.STARTED) {
            player.pause();
        }
        onCompletion(player);
    }

    public void seekTo(int position) {
        int from = getCurrentPosition();
        player.seekTo(position);
        eventBus.publish(new l(from, position));
    }

    public int getCurrentPosition() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return player != null && state != f.IDLE && state != f.PREPARING ? player.getDuration() : 0;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        state = f.PREPARED;
        eventBus.publish(new i());
        if (startWhenPrepared) {
            startWhenPrepared = false;
            a();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        state = f.PLAYBACK_COMPLETED;
        handler.removeCallbacks(progress);
        eventBus.publish(new b());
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
        handler.removeCallbacks(progress);
        if (player != null) {
            player.release();
            player = null;
        }
        state = f.IDLE;
    }
}
