/*
 * Builds a 75dp container holding a centered 50dp PlayPauseIcon and turns touches on the icon into
 * start or pause calls on the bound video view. Binding registers two bus handlers so the icon
 * follows playback: a PauseEvent shows the play triangle and a PlayEvent shows the pause bars. The
 * touch handler never changes the icon itself; the icon changes only when those events arrive.
 */
package com.facebook.ads.video.controls;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.R;
import com.facebook.ads.event.EventHandler;
import com.facebook.ads.video.VideoState;
import com.facebook.ads.video.VideoView;
import com.facebook.ads.video.events.PauseEvent;
import com.facebook.ads.video.events.PlayEvent;

public class PlayButtonView extends VideoOverlay {

  @NonNull
  private final PlayPauseIcon playButton;

  public PlayButtonView(Context context) {
    super(context);
    playButton = new PlayPauseIcon(context);
    DisplayMetrics metrics = getResources().getDisplayMetrics();
    // The icon is 50dp square; at density 2.0 that is 100 px, inside the 150 px container set
    // further down.
    RelativeLayout.LayoutParams buttonParams =
        new RelativeLayout.LayoutParams((int) (50 * metrics.density),
            (int) (50 * metrics.density));
    buttonParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    playButton.setLayoutParams(buttonParams);

    // Both branches apply the same background drawable; setBackground exists only from API 16, so
    // older versions use the deprecated setBackgroundDrawable.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      Drawable background = getResources().getDrawable(R.drawable.play_btn_bg);
      setBackground(background);
    } else {
      Drawable background = getResources().getDrawable(R.drawable.play_btn_bg);
      setBackgroundDrawable(background);
    }
    addView(playButton);

    // Gravity and the CENTER_IN_PARENT rule both keep the icon in the middle of the 75dp
    // container.
    setGravity(Gravity.CENTER);
    RelativeLayout.LayoutParams layoutParams =
        new RelativeLayout.LayoutParams((int) (75.0 * metrics.density),
            (int) (75.0 * metrics.density));
    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    // The container sets its own layout params because the one-argument VideoOverlay constructor
    // does not give it any.
    setLayoutParams(layoutParams);
  }

  @Override
  protected void onBindVideoView(final VideoView videoView) {
    // Until the first PauseEvent, the icon keeps its default unchecked state and draws pause bars.
    videoView.getEventBus().register(checkOnListener);
    videoView.getEventBus().register(checkOffListener);
    playButton.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // The touch acts on ACTION_DOWN, so playback toggles as soon as the finger lands, not on
        // release.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
          if (videoView.getState() == VideoState.PREPARED) {
            videoView.start();
          } else if (videoView.getState() == VideoState.PAUSED) {
            videoView.start();
          } else if (videoView.getState() == VideoState.STARTED) {
            videoView.pause();
          } else {
            // Any other state leaves the touch unconsumed and does not touch the video.
            return false;
          }
          return true;
        }
        return false;
      }
    });
    super.onBindVideoView(videoView);
  }

  @NonNull
  private final EventHandler<PauseEvent> checkOnListener =
      new EventHandler<PauseEvent>() {
        @Override
        public Class<PauseEvent> getEventType() {
          return PauseEvent.class;
        }

        @Override
        public void handle(PauseEvent event) {
          playButton.setChecked(true);
        }
      };

  @NonNull
  private final EventHandler<PlayEvent> checkOffListener =
      new EventHandler<PlayEvent>() {
        @Override
        public Class<PlayEvent> getEventType() {
          return PlayEvent.class;
        }

        @Override
        public void handle(PlayEvent event) {
          playButton.setChecked(false);
        }
      };
}
