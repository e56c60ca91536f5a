package com.facebook.ads.video.controls;

import android.content.Context;
import android.support.annotation.NonNull;

import com.facebook.ads.b.j.h;

/**
 * Base of the controls whose bind hook is a(h).
 */
public abstract class d extends VideoOverlay {

  public d(Context context) {
    super(context);
  }

  @Override
  protected void onBindVideoView(@NonNull h videoView) {
    a(videoView);
  }

  protected void a(h videoView) {
  }
}
