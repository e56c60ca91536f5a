/*
 * Shows a fixed title over a drawable background, with the text size chosen by the caller.
 */
package com.facebook.ads.video.controls;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.widget.TextView;

import com.facebook.ads.R;

public class TextBanner extends VideoOverlay {

  private final TextView label;

  public TextBanner(@NonNull Context context, @NonNull String title, int textSize) {
    super(context);
    label = new TextView(context);
    label.setGravity(Gravity.CENTER);
    label.setText(title);
    // The int widens to setTextSize(float), which takes sp.
    label.setTextSize(textSize);

    // Same drawable both ways; setBackground needs API 16, so older versions use
    // setBackgroundDrawable.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      Drawable background = getResources().getDrawable(R.drawable.interstitial_video_text_bg);
      setBackground(background);
    } else {
      Drawable background = getResources().getDrawable(R.drawable.interstitial_video_text_bg);
      setBackgroundDrawable(background);
    }
    addView(label);
  }
}
