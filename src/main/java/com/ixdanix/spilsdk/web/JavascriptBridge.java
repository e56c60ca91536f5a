/*
 * Exposes native methods to the page shown by WebViewActivity, which registers an instance under
 * the JavaScript name SpilAndroidBridge. The constructor copies actionListener and eventData from
 * the launching intent's extras. The page reads eventData back through getEventData, and
 * onEventReceived hands parsed events to the SDK together with actionListener. The other methods
 * close the hosting activity, open a URL in another app, or forward shop, reward and collect
 * requests to SDK callbacks.
 */
package com.ixdanix.spilsdk.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.ixdanix.spilsdk.SpilSdk;
import com.ixdanix.spilsdk.events.response.OverlayResponseEvent;
import com.ixdanix.spilsdk.events.response.ResponseEvent;
import com.ixdanix.spilsdk.utils.logging.LoggingUtil;

import org.json.JSONObject;

/**
 * This class will contain all the Java methods that will be available to the splash screen (JavaScript)
 * Native methods are called from a seperate thread, use runOnUIThread if your method is affecting Views
 */
public class JavascriptBridge {
    private String TAG = "JavascriptBridge";
    private Activity activity;
    private String actionListener;
    private String eventData;

    public JavascriptBridge(Activity activity, Bundle data) {
        LoggingUtil.v("Called JavascriptBridge.constructor(Activity activity, String actionListener)");
        this.activity = activity;
        // Bundle.getString yields null for a missing key, so either field may be null, but data
        // itself must be non-null or this line throws.
        this.actionListener = data.getString("actionListener");
        this.eventData = data.getString("eventData");
    }

    @JavascriptInterface
    public void closeOverlay() {
        LoggingUtil.v("Called JavascriptBridge.closeOverlay()");
        // Finishing runs WebViewActivity.onDestroy, which sends the matching closed callback.
        this.activity.finish();
    }

    @JavascriptInterface
    public void openUrl(String url) {
        LoggingUtil.v("Called JavascriptBridge.openUrl()");

        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @JavascriptInterface
    public void openGameShop() {
        LoggingUtil.v("Called JavascriptBridge.openGameShop()");
        SpilSdk.getInstance(this.activity.getApplicationContext()).getSplashScreenCallbacks().splashScreenOpenShop();
    }

    @JavascriptInterface
    public String getEventData() {
        LoggingUtil.v("Called JavascriptBridge.getEventData()");
        return this.eventData;
    }

    @JavascriptInterface
    public void onEventReceived(String rawData) {
        LoggingUtil.v("Called JavascriptBridge.onEventReceived(String rawData)");
        Log.i("SpilSDKEvent", rawData);
        // The event is created before parsing so that it is forwarded even when parsing fails.
        ResponseEvent event = new OverlayResponseEvent();
        // getString throws on a missing key, so fields set before the failure are kept. For
        // example, a payload with action and name but no type still forwards action and name, with
        // type unset.
        try {
            JSONObject eventFromJavascript = new JSONObject(rawData);

            event.setAction(eventFromJavascript.getString("action"));
            event.setName(eventFromJavascript.getString("name"));
            event.setType(eventFromJavascript.getString("type"));
            // data is optional; without it the event's data is left as the new event had it.
            if (eventFromJavascript.has("data")) {
                event.data = eventFromJavascript.getJSONObject("data");
            }
        } catch (Exception e) {
            Log.i(this.TAG, "error parsing json " + e.getMessage());
        }
        // Runs even after a parse error, so the SDK always receives exactly one event per call.
        SpilSdk.getInstance(this.activity).processResponseEvent(event, this.actionListener);
    }

    @JavascriptInterface
    public void receiveReward(String data) {
        LoggingUtil.v("Called JavascriptBridge.receiveReward(String data)");
        SpilSdk.getInstance(this.activity.getApplicationContext()).getDailyBonusCallbacks().dailyBonusReward(data);
    }

    @JavascriptInterface
    public void collect() {
        WebUtil.sendCollectDailyBonus(this.activity.getApplicationContext());
    }
}
