/*
 * Draws a white play triangle or pause bars directly on a transparent button, with no image
 * resources. setChecked stores which shape to show and invalidates. onDraw then rebuilds the
 * chosen paths from the current canvas size on every draw.
 */
package com.facebook.ads.video.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.support.annotation.NonNull;
import android.widget.Button;

public class PlayPauseIcon extends Button {

  private boolean checked = false;
  private final Path pauseLeftPath = new Path();
  private final Path pauseRightPath = new Path();
  private final Path playPath = new Path();

  /**
   * A single anti-aliased white paint both fills and strokes every path.
   */
  private final Paint paint = new Paint() {
    {
      setStyle(Paint.Style.FILL_AND_STROKE);
      setStrokeCap(Cap.ROUND);
      setStrokeWidth(3);
      setAntiAlias(true);
      setColor(Color.WHITE);
    }
  };

  public PlayPauseIcon(Context context) {
    super(context);
    setClickable(true);
    setBackgroundColor(Color.TRANSPARENT);
  }

  @Override
  protected void onDraw(@NonNull Canvas canvas) {
    // On a hardware-accelerated canvas below API 17, the view moves itself to a software layer.
    if (canvas.isHardwareAccelerated() && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
      setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    // Shapes are laid out on a 100-unit grid scaled by the larger canvas side; a 200x150 canvas
    // gives u = 2, which puts the triangle's tip at (165, 101).
    float u = Math.max(canvas.getWidth(), canvas.getHeight()) / 100f;
    if (checked) {
      // rewind clears the path but keeps its storage, so the three path fields are reused on each
      // draw.
      playPath.rewind();
      playPath.moveTo(u * 26.5f, u * 15.5f);
      playPath.lineTo(u * 26.5f, u * 84.5f);
      playPath.lineTo(u * 82.5f, u * 50.5f);
      playPath.lineTo(u * 26.5f, u * 15.5f);
      playPath.close();
      canvas.drawPath(playPath, paint);
    } else {
      pauseLeftPath.rewind();
      pauseLeftPath.moveTo(u * 29, u * 21);
      pauseLeftPath.lineTo(u * 29, u * 79);
      pauseLeftPath.lineTo(u * 45, u * 79);
      pauseLeftPath.lineTo(u * 45, u * 21);
      pauseLeftPath.lineTo(u * 29, u * 21);
      pauseLeftPath.close();
      pauseRightPath.rewind();
      pauseRightPath.moveTo(u * 55, u * 21);
      pauseRightPath.lineTo(u * 55, u * 79);
      pauseRightPath.lineTo(u * 71, u * 79);
      pauseRightPath.lineTo(u * 71, u * 21);
      pauseRightPath.lineTo(u * 55, u * 21);
      pauseRightPath.close();
      canvas.drawPath(pauseLeftPath, paint);
      canvas.drawPath(pauseRightPath, paint);
    }
    // The base Button draws after the icon, so any text it has appears on top.
    super.onDraw(canvas);
  }

  /**
   * true selects the play triangle, false the pause bars.
   */
  public void setChecked(boolean checked) {
    this.checked = checked;
    refreshDrawableState();
    invalidate();
  }
}
