/*
 * Builds a tappable text label on a coloured, rounded box that opens a URL in whatever activity
 * handles it. Subclasses restyle it by changing the label and calling setBox again, which replaces
 * the background.
 */
package com.facebook.ads.video.controls;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

/**
 * The call-to-action button: its text on a rounded box; a click opens its URL.
 */
public class CallToActionView extends VideoOverlay {
    /**
     * Protected so subclasses can restyle text and padding after this constructor has run.
     */
    protected final TextView label;

    public CallToActionView(Context context, final String url, String text) {
        super(context);
        // The base padding is 8 dp in pixels. At density 2.0 it is 16 px, giving 32 px on the
        // sides and 16 px on top and bottom.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        label = new TextView(context);
        label.setText(text);
        label.setTextColor(Color.WHITE);
        label.setTextSize(16);
        label.setPadding(2 * pad, pad, 2 * pad, pad);
        setBox(0xff1e88e5, new float[]{4, 4, 4, 4});
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FLAG_ACTIVITY_NEW_TASK lets the view's context start the activity even when that
                // context is not an Activity.
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
        addView(label);
    }

    /**
     * Colours the box and rounds its corners, given in dp: top left, top right, bottom right,
     * bottom left.
     */
    protected void setBox(int color, float[] cornerRadii) {
        float density = getResources().getDisplayMetrics().density;
        float[] radii = new float[8];
        for (int i = 0; i < radii.length; i++) {
            // Each dp radius fills both the x and y slots of its corner, because i / 2 maps slots
            // 0–7 to corners 0–3. So cornerRadii needs at least four entries; 4 dp at density 2.0
            // becomes 8 px.
            radii[i] = cornerRadii[i / 2] * density;
        }
        GradientDrawable box = new GradientDrawable();
        box.setColor(color);
        box.setCornerRadii(radii);
        label.setBackground(box);
    }
}
