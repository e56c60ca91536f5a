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
import com.facebook.ads.b.j.d.a.b;
import com.facebook.ads.b.j.d.a.e;
import com.facebook.ads.b.j.d.a.g;
import com.facebook.ads.b.j.d.a.i;
import com.facebook.ads.b.j.d.c.f;
import com.facebook.ads.b.j.h;

/**
 * Play/pause toggle drawn over the video; hidden until an i event makes it visible.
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
    // Starts checked, which PlayPauseIcon draws as the play triangle.
    toggle.setChecked(true);
    // Fixed 100 by 100 pixels with 10 pixel padding, not scaled by density.
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(100, 100);
    toggle.setPadding(10, 10, 10, 10);
    setVisibility(GONE);
    addView(toggle, params);
  }

  @Override
  protected void onBindVideoView(final h videoView) {
    toggle.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Acts only on ACTION_UP, so a tap toggles once per gesture.
        if (event.getAction() == MotionEvent.ACTION_UP) {
          // Prepared, paused and completed states all resume through a(); the touch is consumed.
          if (videoView.getState() == f.PREPARED
              || videoView.getState() == f.PAUSED
              || videoView.getState() == f.PLAYBACK_COMPLETED) {
            videoView.a();
            return true;
          } else if (videoView.getState() == f.STARTED) {
            // Pausing does not consume the touch.
            videoView.c();
          }
        }
        // Also reached after pausing and for any other state, so the touch passes on.
        return false;
      }
    });

    // All four listeners must be registered here, since they hold no reference to the view
    // themselves.
    EventBus<EventHandler, BusEvent> eventBus = videoView.getEventBus();
    eventBus.register(showListener);
    eventBus.register(checkOnListener);
    eventBus.register(checkOffListener);
    eventBus.register(checkOnAfterPlayListener);
  }

  @NonNull
  private final EventHandler<i> showListener =
      new EventHandler<i>() {
        @Override
        public Class<i> getEventType() {
          return i.class;
        }

        @Override
        public void handle(i event) {
          PlayPauseOverlay.this.setVisibility(VISIBLE);
        }
      };

  /**
   * An e event switches the icon to play.
   */
  @NonNull
  private final EventHandler<e> checkOnListener =
      new EventHandler<e>() {
        @Override
        public Class<e> getEventType() {
          return e.class;
        }

        @Override
        public void handle(e event) {
          toggle.setChecked(true);
        }
      };

  /**
   * A g event switches the icon to pause.
   */
  @NonNull
  private final EventHandler<g> checkOffListener =
      new EventHandler<g>() {
        @Override
        public Class<g> getEventType() {
          return g.class;
        }

        @Override
        public void handle(g event) {
          toggle.setChecked(false);
        }
      };

  /**
   * A b event also switches the icon back to play.
   */
  @NonNull
  private final EventHandler<b> checkOnAfterPlayListener =
      new EventHandler<b>() {
        @Override
        public Class<b> getEventType() {
          return b.class;
        }

        @Override
        public void handle(b event) {
          toggle.setChecked(true);
        }
      };
}
