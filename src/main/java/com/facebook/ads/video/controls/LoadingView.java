/*
 * Shows a 40dp spinner that covers the video while it loads. Binding a video view makes the
 * overlay visible and registers a handler on that view's event bus. That handler removes the
 * overlay from the layout when a PreparedEvent arrives. Because the constructors chain to
 * VideoOverlay's three-argument constructor, the overlay gets MATCH_PARENT layout params.
 */
package com.facebook.ads.video.controls;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.facebook.ads.event.EventHandler;
import com.facebook.ads.video.VideoView;
import com.facebook.ads.video.events.PreparedEvent;

/**
 * Centered white spinner shown from binding until a PreparedEvent arrives.
 */
public class LoadingView extends VideoOverlay {

  @NonNull
  private final ProgressBar spinner;

  public LoadingView(Context context) {
    this(context, null);
  }

  public LoadingView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LoadingView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // Converts 40dp to pixels for both sides of the square spinner; at density 2.0 this gives 80
    // px, and the int cast drops any fraction.
    int spinnerSide =
        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
            getResources().getDisplayMetrics());
    spinner = new ProgressBar(getContext());
    spinner.setIndeterminate(true);
    // SRC_IN keeps the spinner drawable's shape and alpha but replaces its color with white.
    spinner.getIndeterminateDrawable().setColorFilter(Color.WHITE,
        PorterDuff.Mode.SRC_IN);
    RelativeLayout.LayoutParams spinnerParams =
        new RelativeLayout.LayoutParams(spinnerSide, spinnerSide);
    // Centering is relative to the overlay, which fills its parent.
    spinnerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    addView(spinner, spinnerParams);
  }

  @Override
  protected void onBindVideoView(VideoView videoView) {
    // The overlay is made visible on every bind, so the spinner shows again even if an earlier
    // PreparedEvent had hidden it.
    setVisibility(VISIBLE);
    videoView.getEventBus().register(hideListener);
  }

  @NonNull
  private final EventHandler<PreparedEvent> hideListener =
      new EventHandler<PreparedEvent>() {
        @Override
        public Class<PreparedEvent> getEventType() {
          return PreparedEvent.class;
        }

        @Override
        public void handle(PreparedEvent event) {
          // GONE rather than INVISIBLE, so the spinner no longer takes part in layout.
          setVisibility(GONE);
        }
      };
}
