/*
 * Puts a play/pause toggle in the overlay and wires it to the bound video view in both directions.
 * Touch releases call start or pause depending on the video's state. Four bus handlers keep the
 * overlay and icon in step with playback: PreparedEvent reveals the overlay, PauseEvent and
 * CompleteEvent draw the play triangle, and PlayEvent draws the pause bars. The toggle starts in
 * the play state.
 */
package com.facebook.ads.video.controls;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.event.BusEvent;
import com.facebook.ads.event.EventBus;
import com.facebook.ads.event.EventHandler;
import com.facebook.ads.video.VideoState;
import com.facebook.ads.video.VideoView;
import com.facebook.ads.video.events.CompleteEvent;
import com.facebook.ads.video.events.PauseEvent;
import com.facebook.ads.video.events.PlayEvent;
import com.facebook.ads.video.events.PreparedEvent;

/**
 * Play/pause toggle drawn over the video; hidden until a PreparedEvent makes it visible.
 */
public class PlayPauseOverlay extends VideoOverlay {

  @NonNull
  private final PlayPauseIcon toggle;

  public PlayPauseOverlay(Context context) {
    this(context, null);
  }

  public PlayPauseOverlay(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PlayPauseOverlay(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    toggle = new PlayPauseIcon(context);
    // Checked means the play triangle, which is the right icon before anything has played.
    toggle.setChecked(true);
    // Size and padding are raw pixels, not dp, and no layout rule is added, so the toggle sits at
    // the overlay's top-left corner.
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(100, 100);
    toggle.setPadding(10, 10, 10, 10);
    setVisibility(GONE);
    addView(toggle, params);
  }

  @Override
  protected void onBindVideoView(final VideoView videoView) {
    // A touch listener rather than a click listener, so it sees every action and must filter them
    // itself.
    toggle.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP is acted on; every other action falls through to return false.
        if (event.getAction() == MotionEvent.ACTION_UP) {
          // Prepared, paused and completed states all resume through start(); the touch is consumed.
          if (videoView.getState() == VideoState.PREPARED
              || videoView.getState() == VideoState.PAUSED
              || videoView.getState() == VideoState.PLAYBACK_COMPLETED) {
            videoView.start();
            return true;
          } else if (videoView.getState() == VideoState.STARTED) {
            // Pausing does not consume the touch.
            videoView.pause();
          }
        }
        return false;
      }
    });

    // The touch listener changes only the video; the icon and the overlay's visibility change only
    // when these handlers receive events.
    EventBus<EventHandler, BusEvent> eventBus = videoView.getEventBus();
    eventBus.register(showListener);
    eventBus.register(checkOnListener);
    eventBus.register(checkOffListener);
    eventBus.register(checkOnAfterPlayListener);
  }

  @NonNull
  private final EventHandler<PreparedEvent> showListener =
      new EventHandler<PreparedEvent>() {
        @Override
        public Class<PreparedEvent> getEventType() {
          return PreparedEvent.class;
        }

        @Override
        public void handle(PreparedEvent event) {
          // Makes the whole overlay visible, and with it the toggle.
          PlayPauseOverlay.this.setVisibility(VISIBLE);
        }
      };

  /**
   * A PauseEvent switches the icon to play.
   */
  @NonNull
  private final EventHandler<PauseEvent> checkOnListener =
      new EventHandler<PauseEvent>() {
        @Override
        public Class<PauseEvent> getEventType() {
          return PauseEvent.class;
        }

        @Override
        public void handle(PauseEvent event) {
          toggle.setChecked(true);
        }
      };

  /**
   * A PlayEvent switches the icon to pause.
   */
  @NonNull
  private final EventHandler<PlayEvent> checkOffListener =
      new EventHandler<PlayEvent>() {
        @Override
        public Class<PlayEvent> getEventType() {
          return PlayEvent.class;
        }

        @Override
        public void handle(PlayEvent event) {
          toggle.setChecked(false);
        }
      };

  /**
   * A CompleteEvent also switches the icon back to play.
   */
  @NonNull
  private final EventHandler<CompleteEvent> checkOnAfterPlayListener =
      new EventHandler<CompleteEvent>() {
        @Override
        public Class<CompleteEvent> getEventType() {
          return CompleteEvent.class;
        }

        @Override
        public void handle(CompleteEvent event) {
          // A finished video therefore shows the play icon, and the next touch release restarts it
          // through start().
          toggle.setChecked(true);
        }
      };
}
