/*
 * Base layout for views drawn over a video. setVideoView stores the view and then calls
 * onBindVideoView, so subclass hooks can already use getVideoView.
 */
package com.facebook.ads.video.controls;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.facebook.ads.video.VideoView;

public abstract class VideoOverlay extends RelativeLayout {

  private VideoView videoView;

  public VideoOverlay(Context context) {
    super(context);
  }

  public VideoOverlay(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Only this constructor sets MATCH_PARENT params; with the one-argument constructor, the
    // subclass or caller must supply them.
    setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
        LayoutParams.MATCH_PARENT));
  }

  protected void onBindVideoView(@NonNull VideoView videoView) {
  }

  public void setVideoView(VideoView videoView) {
    this.videoView = videoView;
    onBindVideoView(videoView);
  }

  @NonNull
  protected VideoView getVideoView() {
    // The assert checks only when Java assertions are enabled.
    assert videoView != null;
    return videoView;
  }
}
