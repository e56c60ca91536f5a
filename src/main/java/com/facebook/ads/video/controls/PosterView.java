/*
 * Fills the overlay with a center-cropped image on black, loaded by URL through setImage. setImage
 * sets the starting visibility and begins the download. After binding, PlayEvent and CompleteEvent
 * handlers toggle visibility from then on.
 */
package com.facebook.ads.video.controls;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.ads.event.EventHandler;
import com.facebook.ads.util.ImageDownloadTask;
import com.facebook.ads.video.VideoView;
import com.facebook.ads.video.events.CompleteEvent;
import com.facebook.ads.video.events.PlayEvent;

/**
 * PosterView shows a placeholder image that covers the video view. Playback events hide it and
 * show it again.
 */
public class PosterView extends VideoOverlay {

  private final ImageView imageView;

  public PosterView(Context context) {
    super(context);
    imageView = new ImageView(context);
    // CENTER_CROP scales the image to cover the whole view and crops the overflow; the black
    // background shows until an image is loaded.
    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    imageView.setBackgroundColor(Color.BLACK);
    addView(imageView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
        LayoutParams.MATCH_PARENT));
  }

  @Override
  protected void onBindVideoView(@NonNull VideoView videoView) {
    videoView.getEventBus().register(hideListener);
    videoView.getEventBus().register(showListener);
    super.onBindVideoView(videoView);
  }

  public void setImage(@Nullable String imageUrl) {
    // A null URL hides the poster, but a later CompleteEvent still makes it visible, showing only
    // the black background.
    if (imageUrl == null) {
      setVisibility(GONE);
    } else {
      setVisibility(VISIBLE);
      // Each call creates a new download task, and every task targets the same ImageView.
      ImageDownloadTask imageReader = new ImageDownloadTask(imageView);
      imageReader.load(imageUrl);
    }
  }

  /**
   * Hides the poster when a PlayEvent arrives on the bus.
   */
  private final EventHandler<PlayEvent> hideListener =
      new EventHandler<PlayEvent>() {
        @Override
        public Class<PlayEvent> getEventType() {
          return PlayEvent.class;
        }

        @Override
        public void handle(PlayEvent event) {
          setVisibility(GONE);
        }
      };

  /**
   * Shows the poster again when a CompleteEvent arrives, covering the video.
   */
  private final EventHandler<CompleteEvent> showListener =
      new EventHandler<CompleteEvent>() {
        @Override
        public Class<CompleteEvent> getEventType() {
          return CompleteEvent.class;
        }

        @Override
        public void handle(CompleteEvent event) {
          setVisibility(VISIBLE);
        }
      };

}
