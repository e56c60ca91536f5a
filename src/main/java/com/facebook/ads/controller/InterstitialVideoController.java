/*
 * Builds and runs a full-screen video ad in a host activity. addOverlays, the VideoAdController
 * hook, reads the ad JSON to add the loading, play, skip, call-to-action, title, subtitle,
 * countdown and AdChoices overlays to videoView, and gives the video view a generated id. onCreate
 * then stores the host, registers the back holder, hands videoView to the listener, positions the
 * overlays for the current orientation and starts playback. onConfigurationChanged re-runs the
 * layout on rotation, and a CompleteEvent on the video's event bus finishes the host. setListener
 * must come before onCreate, and addOverlays before the first layout, because the layout rules
 * refer to the generated id.
 */
package com.facebook.ads.controller;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.event.EventHandler;
import com.facebook.ads.video.VideoView;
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

public class InterstitialVideoController extends VideoAdController implements FullscreenAdController {
    @Nullable
    private FullscreenAdController.Listener listener;
    @Nullable
    private SkipAdView skipView;
    /**
     * Set only when the ad has a non-null "cta" object.
     */
    private CallToActionView callToActionView;
    /**
     * The title and subtitle banners exist only when their text is non-empty, at sizes 18 and 16.
     */
    private TextBanner titleBanner;
    private TextBanner subtitleBanner;
    @Nullable
    private CountdownView countdownView;
    @Nullable
    private Activity activity;

    @NonNull
    private final EventHandler<CompleteEvent> completeHandler = new EventHandler<CompleteEvent>() {
        @Override
        public Class<CompleteEvent> getEventType() {
            return CompleteEvent.class;
        }

        @Override
        public void handle(CompleteEvent event) {
            // Finishes the hosting activity when this event arrives, so activity must already be set
            // by onCreate(Intent, Bundle, ...).
            InterstitialVideoController.this.activity.finish();
        }
    };

    /**
     * Registered with the host in onCreate.
     */
    private com.facebook.ads.h.BackHolder backHolder = new com.facebook.ads.h.BackHolder() {
        @Override
        public boolean holdsBack() {
            // Back handling is consumed only while the skip control exists and its isSkippable()
            // returns false; with no skip control, back is never held here.
            return InterstitialVideoController.this.skipView != null && !InterstitialVideoController.this.skipView.isSkippable();
        }
    };

    /**
     * Starts UNSPECIFIED and is read through getOrientation.
     */
    private Orientations.Orientation orientation = Orientations.Orientation.UNSPECIFIED;

    // Places the overlay views around the video for the given orientation.
    private void layOutOverlays(int orientation) {
        // dp values below are scaled by density and cast down: at density 2.0, -54 becomes -108
        // px, while paddings are raw pixels.
        float density = context.getResources().getDisplayMetrics().density;
        int videoViewId = videoView.getVideoView().getId();
        // Any value other than portrait, landscape or undefined alike, takes the else branch.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            // Being BELOW the video with a negative 54dp margin pulls the skip control up onto the
            // video's bottom-right corner.
            layoutParams.topMargin = (int)(-54.0f * density);
            // Anchored to the video view id set in addOverlays().
            layoutParams.addRule(RelativeLayout.BELOW, videoViewId);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            if (this.skipView != null) {
                this.skipView.setLayoutParams(layoutParams);
                this.skipView.setPadding(0, 0, 0, 48);
            }
            if (callToActionView != null) {
                layoutParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                // Below the video in portrait the subtitle sits at 32dp and the call to action
                // further down at 82dp.
                layoutParams.topMargin = (int)(82.0f * density);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.addRule(RelativeLayout.BELOW, videoViewId);
                this.callToActionView.setLayoutParams(layoutParams);
            }
            if (this.titleBanner != null) {
                layoutParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                layoutParams.bottomMargin = (int)(12.0f * density);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                // The title sits over the video in portrait, while the subtitle goes below it.
                layoutParams.addRule(RelativeLayout.ABOVE, videoViewId);
                this.titleBanner.setPadding(0, 0, 0, 0);
                this.titleBanner.setLayoutParams(layoutParams);
            }
            if (this.subtitleBanner != null) {
                layoutParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                layoutParams.topMargin = (int)(32.0f * density);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.addRule(RelativeLayout.BELOW, videoViewId);
                this.subtitleBanner.setPadding(0, 0, 0, 0);
                this.subtitleBanner.setLayoutParams(layoutParams);
            }
            // Built even when there is no countdown view.
            layoutParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            layoutParams.topMargin = (int)(8.0f * density);
            layoutParams.leftMargin = (int)(8.0f * density);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(RelativeLayout.BELOW, videoViewId);
            if (this.countdownView != null) {
                this.countdownView.setLayoutParams(layoutParams);
                // Puts the countdown back after landscape removed it; adding a view that already
                // has a parent would throw.
                if (this.countdownView.getParent() == null) {
                    videoView.addView(this.countdownView);
                }
            }
        } else {
            // In landscape every overlay is pinned to the container's edges rather than to the
            // video.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            if (this.skipView != null) {
                this.skipView.setLayoutParams(layoutParams);
                this.skipView.setPadding(0, 0, 0, 48);
            }
            if (callToActionView != null) {
                layoutParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                // The call to action goes to the top-right corner, 12dp in.
                layoutParams.topMargin = (int)(12.0f * density);
                layoutParams.rightMargin = (int)(12.0f * density);
                this.callToActionView.setLayoutParams(layoutParams);
            }
            if (this.titleBanner != null) {
                layoutParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                layoutParams.topMargin = (int)(12.0f * density);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                this.titleBanner.setPadding(32, 12, 16, 12);
                this.titleBanner.setLayoutParams(layoutParams);
            }
            if (this.subtitleBanner != null) {
                // A fixed width of 400dp, for example 800 px at density 2.0.
                layoutParams = new RelativeLayout.LayoutParams((int)(400.0f * density), WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                this.subtitleBanner.setPadding(32, 24, 32, 24);
                this.subtitleBanner.setLayoutParams(layoutParams);
            }
            if (this.countdownView != null) {
                // removeViewInLayout removes the countdown without requesting a new layout pass;
                // the portrait branch adds it back.
                videoView.removeViewInLayout(this.countdownView);
            }
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onCreate(Intent intent, Bundle bundle, com.facebook.ads.h activityHelper) {
        // Stored first, as completeHandler finishes this host.
        activity = activityHelper;
        // Lets backHolder keep back from closing the ad while the skip control is not yet
        // skippable.
        activityHelper.addBackHolder(backHolder);
        // The listener gets the container before layout and playback.
        this.listener.onAdViewReady(videoView);
        // Lays out the overlays once for the current orientation; later rotations come through
        // onConfigurationChanged(Configuration).
        layOutOverlays(activity.getResources().getConfiguration().orientation);
        // Playback starts only after the overlays have their positions.
        startVideo();
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Not part of FullscreenAdController, so the host has to forward rotations here itself.
     */
    public void onConfigurationChanged(Configuration config) {
        layOutOverlays(config.orientation);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void setListener(FullscreenAdController.Listener listener) {
        this.listener = listener;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected void addOverlays() throws JSONException {
        // Registered first so completion finishes the host whatever overlays follow.
        videoView.getEventBus().register(completeHandler);
        videoView.addOverlay(new LoadingView(this.context));
        videoView.addOverlay(new PlayButtonView(this.context));
        // getJSONObject throws JSONException when "context" is missing, while optString gives ""
        // for a missing orientation.
        String orientationString = this.ad.getJSONObject("context").optString("orientation");
        if (!orientationString.isEmpty()) {
            // The value is still parsed, but the orientation always ends up unspecified.
            orientation = Orientations.Orientation.fromConfiguration(Integer.parseInt(orientationString));
            orientation = Orientations.Orientation.UNSPECIFIED;
        }
        // View.generateViewId needs API 17, hence the TargetApi marks; the overlay rules in
        // layOutOverlays(int) refer to this id, so it must be set before they are built.
        int elementId = View.generateViewId();
        videoView.getVideoView().setId(elementId);
        // A negative offset means no skip control, and backHolder then never holds back.
        int skipOffset = getSkipOffset();
        if (skipOffset >= 0) {
            skipView = new SkipAdView(this.context, skipOffset);
            videoView.addOverlay(this.skipView);
        }
        // A JSON null "cta" is skipped; when present, both "url" and "text" are required or
        // getString throws.
        if (ad.has("cta") && !ad.isNull("cta")) {
            JSONObject ctaJsonObj = ad.getJSONObject("cta");
            this.callToActionView = new CallToActionView(this.context, ctaJsonObj.getString("url"), ctaJsonObj.getString("text"));
            this.videoView.addOverlay(this.callToActionView);
        }
        // The "text" object is required; a missing title or subtitle only leaves out its banner.
        JSONObject textJson = this.ad.getJSONObject("text");
        String textString = textJson.optString("title");
        if (!textString.isEmpty()) {
            this.titleBanner = new TextBanner(this.context, textString, 18);
            this.videoView.addOverlay(this.titleBanner);
        }
        textString = textJson.optString("subtitle");
        if (!textString.isEmpty()) {
            this.subtitleBanner = new TextBanner(this.context, textString, 16);
            this.videoView.addOverlay(this.subtitleBanner);
        }
        // getCountdownFormat returning null means no countdown.
        textString = getCountdownFormat();
        // With no countdown format there is no countdown view, and layOutOverlays(int) skips it in
        // both orientations.
        if (textString != null) {
            this.countdownView = new CountdownView(this.context, textString);
            videoView.addOverlay(this.countdownView);
        }
        // Added for every ad, unlike the optional overlays above.
        AdChoicesView adChoicesView = new AdChoicesView(this.context, "http://m.facebook.com/ads/ad_choices", "", new float[]{0.0f, 8.0f, 0.0f, 0.0f});
        RelativeLayout.LayoutParams adChoicesLayoutParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        // This view sits in the bottom-left corner.
        adChoicesLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adChoicesLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        adChoicesView.setLayoutParams(adChoicesLayoutParams);
        videoView.addOverlay(adChoicesView);
        // The container fills its parent in both directions.
        videoView.setLayoutParams(new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
    }

    public Orientations.Orientation getOrientation() {
        // Returns the value set in addOverlays, or UNSPECIFIED when no orientation was given.
        return this.orientation;
    }
}
