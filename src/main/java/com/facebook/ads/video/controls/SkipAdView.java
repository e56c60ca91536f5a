/*
 * Shows a rounded, semi-transparent label that counts down to the skip offset and then becomes a
 * working skip control. The constructor shows the full offset. After binding, each ProgressEvent
 * recomputes the remaining whole seconds from the video's position until they reach zero, which
 * changes the label and sets a shared flag. The click listener and isSkippable both read that
 * flag, and once it is set the countdown handler stops changing the label.
 */
package com.facebook.ads.video.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.R;
import com.facebook.ads.event.EventHandler;
import com.facebook.ads.video.VideoView;
import com.facebook.ads.video.events.ProgressEvent;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * SkipAdView adds a Skip Ad button to the video ads. The button counts down the given number of
 * seconds of playback; only after that does a click skip the ad.
 */
public class SkipAdView extends VideoOverlay {

  private final int skipOffsetSeconds;
  @NonNull
  private final SkipLabel skipLabel;
  @NonNull
  private final AtomicBoolean skipEnabled;

  public SkipAdView(@NonNull Context context, int skipOffsetSeconds) {
    super(context);
    this.skipOffsetSeconds = skipOffsetSeconds;
    this.skipEnabled = new AtomicBoolean(false);
    skipLabel = new SkipLabel(context);
    skipLabel.setText(getResources()
        .getString(R.string.com_facebook_skip_ad_in) + " " + skipOffsetSeconds);
    addView(skipLabel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
  }

  @Override
  public void onBindVideoView(final VideoView videoView) {
    videoView.getEventBus().register(countdownListener);
    skipLabel.setOnClickListener(
        new OnClickListener() {
          @Override
          public void onClick(View v) {
            // Clicks before the offset only write a log line and otherwise do nothing.
            if (!skipEnabled.get()) {
              Log.i("SkipPlugin", "User clicked skip before the ads is allowed to skip.");
              return;
            }
            videoView.skip();
          }
        });
  }

  @NonNull
  private final EventHandler<ProgressEvent> countdownListener =
      new EventHandler<ProgressEvent>() {
        @Override
        public Class<ProgressEvent> getEventType() {
          return ProgressEvent.class;
        }

        @Override
        public void handle(ProgressEvent event) {
          // getVideoView is usable here because setVideoView stores the view before
          // onBindVideoView registers this handler.
          if (!skipEnabled.get()) {
            // Integer division floors the position to whole seconds; with an offset of 5, a
            // position of 2500 ms gives 5 - 2 = 3, and 5000 ms gives 0.
            int t = skipOffsetSeconds - (getVideoView().getCurrentPosition() / 1000);
            // Zero or negative means the offset is reached; an offset of 0 enables skipping on the
            // first ProgressEvent.
            if (t > 0) {
              skipLabel.setText(getResources().getString(R.string.com_facebook_skip_ad_in)
                  + " " + t);
            } else {
              skipLabel.setText(getResources().getString(R.string.com_facebook_skip_ad));
              skipEnabled.set(true);
            }
          }
        }
      };

  /**
   * Reports the same flag the click listener checks, so it turns true on the ProgressEvent that
   * reaches the offset.
   */
  public boolean isSkippable() {
    return skipEnabled.get();
  }

  private static class SkipLabel extends TextView {

    private final Paint fillPaint;
    private final Paint strokePaint;
    private final RectF bounds;

    public SkipLabel(Context context) {
      super(context);
      DisplayMetrics metrics = context.getResources().getDisplayMetrics();
      setBackgroundColor(Color.TRANSPARENT);
      setTextColor(0xffcccccc);
      setPadding(
          (int) (9 * metrics.density),
          (int) (5 * metrics.density),
          (int) (9 * metrics.density),
          (int) (5 * metrics.density));
      // TextView.setTextSize(float) takes sp, so this is 18sp.
      setTextSize(18);

      strokePaint = new Paint();
      strokePaint.setStyle(Paint.Style.STROKE);
      strokePaint.setColor(0xff666666);
      strokePaint.setStrokeWidth(1);
      strokePaint.setAntiAlias(true);

      fillPaint = new Paint();
      fillPaint.setStyle(Paint.Style.FILL);
      fillPaint.setColor(0x8f000000);

      bounds = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
      // An empty label draws nothing, neither its box nor its text.
      if (getText().length() == 0) {
        return;
      }
      final int measuredWidth = getWidth();
      final int measuredHeight = getHeight();
      final float corners = 6;

      bounds.set(0, 0, measuredWidth, measuredHeight);
      // The fill covers the whole view with 6 px corner radii.
      canvas.drawRoundRect(bounds, corners, corners, fillPaint);

      bounds.set(2, 2, measuredWidth - 2, measuredHeight - 2);
      // The 1 px outline is inset by 2 px on every side, so it sits inside the filled box.
      canvas.drawRoundRect(bounds, corners, corners, strokePaint);

      // Text is drawn last so it appears over the box.
      super.onDraw(canvas);
    }
  }
}
