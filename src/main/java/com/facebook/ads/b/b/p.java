package com.facebook.ads.b.b;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.event.EventHandler;
import com.facebook.ads.video.controls.AdChoicesView;
import com.facebook.ads.video.controls.CallToActionView;
import com.facebook.ads.video.controls.CountdownView;
import com.facebook.ads.video.controls.LoadingView;
import com.facebook.ads.video.controls.PlayButtonView;
import com.facebook.ads.video.controls.SkipAdView;
import com.facebook.ads.video.controls.TextBanner;
import com.facebook.ads.video.events.CompleteEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class p extends n implements com.facebook.ads.b.j.f {
    @Nullable
    private com.facebook.ads.b.j.f.a_2 g;
    @Nullable
    private SkipAdView i;
    private CallToActionView l;
    private TextBanner m;
    private TextBanner n;
    @Nullable
    private CountdownView o_3;
    @Nullable
    private Activity h;

    @NonNull
    private final EventHandler<CompleteEvent> f = new EventHandler<CompleteEvent>() {
        @Override
        public Class<CompleteEvent> getEventType() {
            return CompleteEvent.class;
        }

        @Override
        public void handle(CompleteEvent event) {
            // Finishes the hosting activity when this event arrives, so h must already be set by
            // a(Intent, Bundle, ...).
            p.this.h.finish();
        }
    };

    private com.facebook.ads.h.a_2 j = new com.facebook.ads.h.a_2() {
        @Override
        public boolean a() {
            // Back handling is consumed only while the control in i exists and its isSkippable()
            // returns false; with no skip control, back is never held here.
            return p.this.i != null && !p.this.i.isSkippable();
        }
    };

    private o.a_2 k = o.a_2.UNSPECIFIED;

    // Places the overlay views around the video for the given orientation.
    private void a(int orientation) {
        float sp = c_3.getResources().getDisplayMetrics().density;
        int videoViewId = a.getVideoView().getId();
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            RelativeLayout.LayoutParams videoViewLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
            // A negative top margin pulls this view up over the bottom edge of the video, e.g.
            // density 2.0 gives -108 px.
            videoViewLayoutParams.topMargin = (int)(-54.0f * sp);
            // Rule 3 is BELOW and rule 11 is ALIGN_PARENT_RIGHT, anchored to the video view id set
            // in c().
            videoViewLayoutParams.addRule(3, videoViewId);
            videoViewLayoutParams.addRule(11);
            if (this.i != null) {
                this.i.setLayoutParams(videoViewLayoutParams);
                // The 48 px padding is raw pixels, not scaled by density, unlike the margins.
                this.i.setPadding(0, 0, 0, 48);
            }
            if (l != null) {
                videoViewLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
                videoViewLayoutParams.topMargin = (int)(82.0f * sp);
                videoViewLayoutParams.addRule(14);
                videoViewLayoutParams.addRule(3, videoViewId);
                this.l.setLayoutParams(videoViewLayoutParams);
            }
            if (this.m != null) {
                videoViewLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
                videoViewLayoutParams.bottomMargin = (int)(12.0f * sp);
                videoViewLayoutParams.addRule(14);
                // Rule 2 is ABOVE, so the title sits over the video in portrait, while the
                // subtitle goes below it.
                videoViewLayoutParams.addRule(2, videoViewId);
                this.m.setPadding(0, 0, 0, 0);
                this.m.setLayoutParams(videoViewLayoutParams);
            }
            if (this.n != null) {
                videoViewLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
                videoViewLayoutParams.topMargin = (int)(32.0f * sp);
                videoViewLayoutParams.addRule(14);
                videoViewLayoutParams.addRule(3, videoViewId);
                this.n.setPadding(0, 0, 0, 0);
                this.n.setLayoutParams(videoViewLayoutParams);
            }
            videoViewLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
            videoViewLayoutParams.topMargin = (int)(8.0f * sp);
            videoViewLayoutParams.leftMargin = (int)(8.0f * sp);
            videoViewLayoutParams.addRule(9);
            videoViewLayoutParams.addRule(3, videoViewId);
            if (this.o_3 != null) {
                this.o_3.setLayoutParams(videoViewLayoutParams);
                // Landscape takes this view out of the layout, so rotating back to portrait adds
                // it again; the parent check stops a second add.
                if (this.o_3.getParent() == null) {
                    a.addView(this.o_3);
                }
            }
        } else {
            RelativeLayout.LayoutParams videoViewLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
            videoViewLayoutParams.addRule(12);
            videoViewLayoutParams.addRule(11);
            if (this.i != null) {
                this.i.setLayoutParams(videoViewLayoutParams);
                this.i.setPadding(0, 0, 0, 48);
            }
            if (l != null) {
                videoViewLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
                videoViewLayoutParams.addRule(10);
                videoViewLayoutParams.addRule(11);
                videoViewLayoutParams.topMargin = (int)(12.0f * sp);
                videoViewLayoutParams.rightMargin = (int)(12.0f * sp);
                this.l.setLayoutParams(videoViewLayoutParams);
            }
            if (this.m != null) {
                videoViewLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
                videoViewLayoutParams.topMargin = (int)(12.0f * sp);
                videoViewLayoutParams.addRule(10);
                videoViewLayoutParams.addRule(9);
                this.m.setPadding(32, 12, 16, 12);
                this.m.setLayoutParams(videoViewLayoutParams);
            }
            if (this.n != null) {
                // The subtitle gets a fixed width of 400 dp, e.g. 800 px at density 2.0, so long
                // text wraps.
                videoViewLayoutParams = new RelativeLayout.LayoutParams((int)(400.0f * sp), -2);
                videoViewLayoutParams.addRule(12);
                videoViewLayoutParams.addRule(9);
                this.n.setPadding(32, 24, 32, 24);
                this.n.setLayoutParams(videoViewLayoutParams);
            }
            if (this.o_3 != null) {
                // removeViewInLayout skips the layout request a plain removeView would make, since
                // this runs while the layout is being rearranged.
                a.removeViewInLayout(this.o_3);
            }
        }
    }

    @Override
    @TargetApi(17)
    public void a(Intent intent, Bundle bundle, com.facebook.ads.h activityHelper) {
        h = activityHelper;
        activityHelper.a(j);
        this.g.a(a);
        // Lays out the overlays once for the current orientation; later rotations come through
        // a(Configuration).
        a(h.getResources().getConfiguration().orientation);
        f();
    }

    @Override
    public void g() {
    }

    @Override
    public void h() {
    }

    @Override
    public void i() {
    }

    public void a(Configuration config) {
        a(config.orientation);
    }

    @Override
    public void a(Bundle outSate) {
    }

    @Override
    public void a(com.facebook.ads.b.j.f.a_2 listener) {
        this.g = listener;
    }

    @Override
    @TargetApi(17)
    protected void c() throws JSONException {
        a.getEventBus().register(f);
        a.addOverlay(new LoadingView(this.c_3));
        a.addOverlay(new PlayButtonView(this.c_3));
        String orientationString = this.b.getJSONObject("context").optString("orientation");
        if (!orientationString.isEmpty()) {
            // The value is still parsed, but the orientation always ends up unspecified.
            k = o.a_2.a(Integer.parseInt(orientationString));
            k = o.a_2.UNSPECIFIED;
        }
        // View.generateViewId needs API 17, hence the TargetApi marks; the overlay rules in a(int)
        // refer to this id, so it must be set before they are built.
        int elementId = View.generateViewId();
        a.getVideoView().setId(elementId);
        int skipOffset = e();
        // A negative skip offset means no skip control is created.
        if (skipOffset >= 0) {
            i = new SkipAdView(this.c_3, skipOffset);
            a.addOverlay(this.i);
        }
        // The "cta" entry is optional, but when present both "url" and "text" must exist, or
        // getString throws JSONException.
        if (b.has("cta") && !b.isNull("cta")) {
            JSONObject ctaJsonObj = b.getJSONObject("cta");
            this.l = new CallToActionView(this.c_3, ctaJsonObj.getString("url"), ctaJsonObj.getString("text"));
            this.a.addOverlay(this.l);
        }
        // "text" must be present or this throws; an empty or absent title or subtitle is simply
        // not shown.
        JSONObject textJson = this.b.getJSONObject("text");
        String textString = textJson.optString("title");
        if (!textString.isEmpty()) {
            // The last argument is the text size: 18 for the title, 16 for the subtitle.
            this.m = new TextBanner(this.c_3, textString, 18);
            this.a.addOverlay(this.m);
        }
        textString = textJson.optString("subtitle");
        if (!textString.isEmpty()) {
            this.n = new TextBanner(this.c_3, textString, 16);
            this.a.addOverlay(this.n);
        }
        textString = d();
        // With a null d() there is no view in o_3, and a(int) skips it in both orientations.
        if (textString != null) {
            this.o_3 = new CountdownView(this.c_3, textString);
            a.addOverlay(this.o_3);
        }
        AdChoicesView adChoicesView = new AdChoicesView(this.c_3, "http://m.facebook.com/ads/ad_choices", "", new float[]{0.0f, 8.0f, 0.0f, 0.0f});
        RelativeLayout.LayoutParams adChoicesLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
        // Rule 12 is ALIGN_PARENT_BOTTOM and rule 9 is ALIGN_PARENT_LEFT, so this view sits in the
        // bottom-left corner.
        adChoicesLayoutParams.addRule(12);
        adChoicesLayoutParams.addRule(9);
        adChoicesView.setLayoutParams(adChoicesLayoutParams);
        a.addOverlay(adChoicesView);
        // -1 is MATCH_PARENT, so the container fills its parent in both directions.
        a.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
    }

    public o.a_2 j() {
        return this.k;
    }
}
