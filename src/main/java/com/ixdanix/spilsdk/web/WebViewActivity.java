/*
 * Shows a full-screen, transparent web view that loads the URL from the intent extras. It reports
 * to the splash screen or daily bonus callbacks, chosen by the eventName extra after lowercasing
 * and trimming. onCreate sends the open callback, builds the WebView with JavaScript and a
 * JavascriptBridge named SpilAndroidBridge, and loads the page. A main-frame load or HTTP error
 * sends the matching error callback and finishes the activity. onDestroy sends the closed
 * callback, so a finish from an error or from the page's closeOverlay also yields a close
 * notification.
 */
package com.ixdanix.spilsdk.web;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixdanix.spilsdk.SpilSdk;
import com.ixdanix.spilsdk.config.SpilConfig;
import com.ixdanix.spilsdk.utils.error.ErrorCodes;
import com.ixdanix.spilsdk.utils.logging.LoggingUtil;

/**
 * This class is used for opening new activity with fullscreen web view.
 */
public class WebViewActivity extends Activity {

    /**
     * Holds this instance so the anonymous WebViewClient can finish the activity and reach the
     * SDK.
     */
    Activity activity;
    WebView webView;
    Bundle extras;

    /**
     * Stays null when the intent has no extras, which onDestroy uses to skip all callbacks.
     */
    String eventName;

    private String TAG = "WebViewActivity";

    /**
     * The initialization method of the activity
     */
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Immersive sticky mode hides the status and navigation bars so the page fills the screen;
        // a swipe only shows them temporarily.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        ActionBar actionBar = getActionBar();
        if (actionBar != null)
            actionBar.hide();

        LoggingUtil.v("Called WebViewActivity.onCreate(Bundle savedInstanceState)");

        activity = this;

        LinearLayout activityLayout = new LinearLayout(this);
        activityLayout.setBackgroundColor(Color.TRANSPARENT);
        activityLayout.setPadding(0, 0, 0, 0);

        RelativeLayout.LayoutParams activityParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
        activityParams.setMargins(0, 0, 0, 0);

        extras = this.getIntent().getExtras();

        if (extras != null) {

            // Defaults to an empty string, so a missing or unknown name still shows the page but
            // matches neither callback branch here, on error or on destroy.
            eventName = extras.getString("eventName", "");

            // Matching ignores case and surrounding spaces, so " SplashScreen " selects the splash
            // screen callbacks.
            if (eventName.toLowerCase().trim().equals("splashscreen")) {
                SpilSdk.getInstance(this).getSplashScreenCallbacks().splashScreenOpen();
            } else if (eventName.toLowerCase().trim().equals("dailybonus")) {
                SpilSdk.getInstance(this).getDailyBonusCallbacks().dailyBonusOpen();
            }

            String webViewUrl = extras.getString("webViewUrl", null);
            // Without a URL no web view is built; the open callback has already been sent and the
            // activity shows an empty transparent layout.
            if (webViewUrl != null) {

                webView = new WebView(this);
                webView.setBackgroundColor(Color.TRANSPARENT);

                webView.setWebViewClient(new WebViewClient() {

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        webView.setBackgroundColor(Color.TRANSPARENT);
                    }
                });

                LinearLayout.LayoutParams webViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);

                webView.setLayoutParams(webViewParams);

                // Clearing cache and history makes each open fetch the page anew and leaves
                // nothing to navigate back to.
                webView.clearCache(true);
                webView.clearHistory();
                webView.getSettings().setJavaScriptEnabled(true);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // Remote inspection of the page is allowed only with debug mode on, and only
                    // from KitKat, where the API exists.
                    if (SpilConfig.getInstance(this).isDebugModeEnabled())
                        WebView.setWebContentsDebuggingEnabled(true);
                }

                webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                webView.setBackgroundColor(Color.TRANSPARENT);
				webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

                // The whole extras bundle goes to the bridge, which is how actionListener and
                // eventData reach the page.
                webView.addJavascriptInterface(new JavascriptBridge(this, extras),
                        "SpilAndroidBridge");

                activityLayout.addView(webView, webViewParams);

                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        // A failed image or script of a page that loaded is no load error
                        if (!request.isForMainFrame()) {
                            // A failed image or script does not close the overlay; only the page
                            // itself counts.
                            return;
                        }
                        LoggingUtil.d("WebView Failed to load with status message:" + error.toString());

                        if (eventName.toLowerCase().trim().equals("splashscreen")) {
                            SpilSdk.getInstance(activity).getSplashScreenCallbacks().splashScreenError(ErrorCodes.SplashScreenLoadError);
                        } else if (eventName.toLowerCase().trim().equals("dailybonus")) {
                            SpilSdk.getInstance(activity).getDailyBonusCallbacks().dailyBonusError(ErrorCodes.DailyBonusLoadError);
                        }
                        // Finishing leads to onDestroy, so the host gets the error callback
                        // followed by the closed callback.
                        activity.finish();

                    }

                    @Override
                    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                        // Same main-frame filter as for load errors, so an HTTP error on a
                        // subresource leaves the page open.
                        if (!request.isForMainFrame()) {
                            return;
                        }
                        LoggingUtil.d("WebView Failed to load with status message:" + errorResponse.getData());
                        if (eventName.toLowerCase().trim().equals("splashscreen")) {
                            SpilSdk.getInstance(activity).getSplashScreenCallbacks().splashScreenError(ErrorCodes.SplashScreenLoadError);
                        } else if (eventName.toLowerCase().trim().equals("dailybonus")) {
                            SpilSdk.getInstance(activity).getDailyBonusCallbacks().dailyBonusError(ErrorCodes.DailyBonusLoadError);
                        }
                        activity.finish();
                    }
                });

                // Load web string, with a random fragment to avoid cached pages
                webView.loadUrl(webViewUrl + "#" + Math.random());
                // The random value differs per launch, for example a URL ending in #0.4821.
                webView.setBackgroundColor(Color.TRANSPARENT);
            }
        } else {
            // finish only schedules closing; the rest of onCreate still runs and sets the empty
            // layout as content.
            this.finish();
        }
        setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        setContentView(activityLayout, activityParams);
    }

    /**
     * Method called before activity destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // No extras were passed, so no event was opened
        if (eventName == null) {
            return;
        }
        if (eventName.toLowerCase().trim().equals("splashscreen")) {
            SpilSdk.getInstance(this).getSplashScreenCallbacks().splashScreenClosed();
        } else if (eventName.toLowerCase().trim().equals("dailybonus")) {
            SpilSdk.getInstance(this).getDailyBonusCallbacks().dailyBonusClosed();
        }
    }
}
