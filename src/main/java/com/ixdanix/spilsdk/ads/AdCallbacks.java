/*
 * Sends ad lifecycle callbacks either to a registered OnAdsListener or, when none is registered,
 * to Unity through UnityPlayer.UnitySendMessage on the "SpilSDK" object. AdFinished and
 * AdNotAvailable also clear the matching "enabled" flags on the Fyber, Chartboost and DFP utility
 * singletons. The static spinner fields are shared with the ad screens: showBasicSpinner and
 * showAdvanceSpinner create and remember a loading view, and hideSpinner later hides it and drops
 * the reference. Type and network strings are compared in lower case after trimming.
 */
package com.ixdanix.spilsdk.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.ixdanix.spilsdk.ads.chartboost.ChartBoostUtil;
import com.ixdanix.spilsdk.ads.dfp.DFPAdActivity;
import com.ixdanix.spilsdk.ads.dfp.DFPUtil;
import com.ixdanix.spilsdk.ads.fyber.FyberActivity;
import com.ixdanix.spilsdk.ads.fyber.FyberUtil;
import com.ixdanix.spilsdk.utils.logging.LoggingUtil;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LoaderView;

public class AdCallbacks
{
    /**
     * When null, every callback goes to Unity instead of a Java listener.
     */
    private OnAdsListener adsListener;
    /**
     * Static, so all instances share the same spinner views; the show methods set them and
     * hideSpinner clears them.
     */
    public static RelativeLayout relativeLayout;
    public static LoaderView advancedProgressBar;
    public static ProgressBar progressBar;
    public AdCallbacks()
    {
        // With no listener, callbacks are routed to Unity.
        adsListener = null;
    }

    public AdCallbacks(OnAdsListener adsListener)
    {
        LoggingUtil.v("Called AdCallbacks.AdCallbacks(OnAdsListener adsListener)");
        this.adsListener = adsListener;
    }

    /**
     * Forwards the available ad type unchanged; the network flags are not touched here.
     */
    public void AdAvailable(final String type)
    {
        LoggingUtil.v("Called AdCallbacks.AdAvailable(String type)");
        if (adsListener != null)
        {
            adsListener.AdAvailable(type);
        }
        else
        {
            LoggingUtil.v("Called AdCallbacks.AdAvailable(String type)");
            try
            {
                // A NoClassDefFoundError here means the Unity runtime is not on the classpath, and
                // it is only logged.
                UnityPlayer.UnitySendMessage("SpilSDK", "AdAvailable", type);
            }
            catch (NoClassDefFoundError e)
            {
                LoggingUtil.v("You need to register the OnAdsListener in order to receive information or something went wrong with Unity");
            }
        }

    }

    /**
     * Builds a JSON object with network, type and reason, adds a pending reward for rewarded
     * videos, and resets the finished network's enabled flag. For Fyber and DFP it also closes
     * that network's ad activity. The JSON string then goes to the listener or to Unity.
     */
    public void AdFinished(final String network, final String type, final String reason)
    {
        LoggingUtil.v("Called AdCallbacks.AdFinished(String network, String adType, String reason)");

        try
        {
            final JSONObject jsonObject = new JSONObject();

            jsonObject.put("network", network);
            jsonObject.put("type", type);
            jsonObject.put("reason", reason);

            // Unknown networks fall to the default branch, so only the three base fields are sent.
            switch (network.toLowerCase().trim())
            {
                case "fyber":

                    // For example, network " Fyber", type "rewardVideo" and a stored reward give
                    // {"network":" Fyber","type":"rewardVideo","reason":...,"reward":...}. The
                    // reward is then set to null, so a later finish does not repeat it.
                    if (type.toLowerCase().trim().equals("rewardvideo") && FyberUtil.getInstance().getReward() != null)
                    {
                        jsonObject.put("reward", FyberUtil.getInstance().getReward());
                        FyberUtil.getInstance().setReward(null);
                    }
                    LoggingUtil.d("Fyber ad finished");

                    // Any type other than "interstitial", rewarded video included, clears the
                    // video flag.
                    if (type.toLowerCase().trim().equals("interstitial"))
                    {
                        FyberUtil.getInstance().isInterstitialEnabled = false;
                    }
                    else
                    {
                        FyberUtil.getInstance().isVideoEnabled = false;
                    }
                    // Removes the loading spinner before the hosting activity is finished.
                    hideSpinner();
                    FyberActivity.activity.finish();

                    break;
                case "chartboost":

                    if (type.toLowerCase().trim().equals("rewardvideo") && ChartBoostUtil.getInstance().getReward() != null)
                    {
                        jsonObject.put("reward", ChartBoostUtil.getInstance().getReward());
                        ChartBoostUtil.getInstance().setReward(null);
                    }

                    // Chartboost also tracks a "moreapps" type; anything that is neither
                    // interstitial nor moreapps counts as video.
                    if (type.toLowerCase().trim().equals("interstitial"))
                    {
                        ChartBoostUtil.getInstance().isInterstitialEnabled = false;
                    }
                    else if(type.toLowerCase().trim().equals("moreapps"))
                    {
                        ChartBoostUtil.getInstance().isMoreAppsEnabled = false;
                    }
                    else
                    {
                        ChartBoostUtil.getInstance().isVideoEnabled = false;
                    }
                    break;
                case "dfp":

                    // DFP has no moreapps flag, so every non-interstitial type clears the video
                    // flag.
                    if(type.toLowerCase().trim().equals("interstitial"))
                    {
                        DFPUtil.getInstance().isInterstitialEnabled = false;
                    }
                    else
                    {
                        DFPUtil.getInstance().isVideoEnabled = false;
                    }
                    hideSpinner();
                    // Like the Fyber branch, this closes the activity that shows the ad; the
                    // Chartboost branch does neither.
                    DFPAdActivity.activity.finish();
                    break;
                default:
                    break;
            }

            if (adsListener != null)
            {
                adsListener.AdFinished(jsonObject.toString());
            }
            else
            {
                LoggingUtil.d("Sending AdFinished to Unity");
                UnityPlayer.UnitySendMessage("SpilSDK", "AdFinished", jsonObject.toString());
            }
        }
        catch (JSONException e)
        {
            LoggingUtil.v("You need to register the OnAdsListener in order to receive information or something went wrong with Unity");
        }
        catch (NoClassDefFoundError e)
        {
            LoggingUtil.v("You need to register the OnAdsListener in order to receive information or something went wrong with Unity");
        }
    }



    /**
     * Reports the missing ad type first, then disables it. The type names no network, so every
     * network that has that type is disabled.
     */
    public void AdNotAvailable(final String type)
    {
        LoggingUtil.v("Called AdCallbacks.AdNotAvailable()");
        LoggingUtil.d("AdNotAvailable Type: " + type);
        LoggingUtil.v("Called NativeAdCallbacks.AdNotAvailable(String type)");
        if (adsListener != null)
        {
            adsListener.AdNotAvailable(type);
        }
        else
        {
            LoggingUtil.v("Called UnityAdCallbacks.AdNotAvailable(String type)");
            try
            {
                UnityPlayer.UnitySendMessage("SpilSDK", "AdNotAvailable", type);
            }
            catch (NoClassDefFoundError e)
            {
                LoggingUtil.v("You need to register the OnAdsListener in order to receive information or something went wrong with Unity");
            }
        }

        // For example, "Interstitial " becomes "interstitial" and clears the interstitial flag on
        // all three networks. "rewardVideo" falls to the last branch and clears all three video
        // flags.
        if(type.toLowerCase().trim().equals("interstitial"))
        {
            FyberUtil.getInstance().isInterstitialEnabled = false;
            ChartBoostUtil.getInstance().isInterstitialEnabled = false;
            DFPUtil.getInstance().isInterstitialEnabled = false;
        }
        else if(type.toLowerCase().trim().equals("moreapps"))
        {
            // Only Chartboost has a more-apps flag.
            ChartBoostUtil.getInstance().isMoreAppsEnabled = false;
        }
        else
        {
            FyberUtil.getInstance().isVideoEnabled = false;
            ChartBoostUtil.getInstance().isVideoEnabled = false;
            DFPUtil.getInstance().isVideoEnabled = false;
        }
    }


    public void AdStart()
    {
        LoggingUtil.v("Called AdCallbacks.AdStart()");
        if (adsListener != null)
        {
            adsListener.AdStart();
        }
        else
        {
            LoggingUtil.v("Called UnityAdCallbacks.AdStart()");
            try
            {
                // AdStart has no payload, so Unity receives an empty string.
                UnityPlayer.UnitySendMessage("SpilSDK", "AdStart", "");
            }
            catch (NoClassDefFoundError e)
            {
                LoggingUtil.v("Tried to send information to Unity but UnityPlayer could not be found (NoClassDefFoundError). This can happen by design and is not necessarily a problem.");
            }
        }
    }

    /**
     * Hides both kinds of spinner and clears their static references so later calls do nothing. It
     * also clears the Chartboost container view.
     */
    public void hideSpinner()
    {
        LoggingUtil.v("Called AdCallbacks.hideSpinner()");
        LoggingUtil.d("Hiding spinner!!");

        if(advancedProgressBar != null)
        {
            advancedProgressBar.setVisibility(View.GONE);
            advancedProgressBar = null;
        }

        if(progressBar != null)
        {
            progressBar.setVisibility(View.GONE);
            progressBar = null;
        }


        if(ChartBoostUtil.getInstance().view != null)
        {
            // The shared relativeLayout is removed from the Chartboost container before that
            // container reference is dropped.
            ChartBoostUtil.getInstance().view.removeView(relativeLayout);

            if(progressBar != null)
            {
                ChartBoostUtil.getInstance().view.removeView(progressBar);
            }

            if(advancedProgressBar != null)
            {
                ChartBoostUtil.getInstance().view.removeView(advancedProgressBar);
            }
            ChartBoostUtil.getInstance().view = null;
        }

    }

    /**
     * Creates a LoaderView centred in a RelativeLayout parent and stores it in advancedProgressBar
     * for hideSpinner. The view is returned but not attached; the caller adds it to a layout.
     */
    public LoaderView showAdvanceSpinner(Context context)
    {
        LoggingUtil.v("Called AdCallbacks.showAdvanceSpinner(Context context)");
        LoggingUtil.d("Showing advanced spinner!!");
        LoaderView spinner;

        try {
            advancedProgressBar = new LoaderView(context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            advancedProgressBar.setLayoutParams(layoutParams);
            advancedProgressBar.setVisibility(View.VISIBLE);
            spinner = advancedProgressBar;
        } catch (NoClassDefFoundError | NullPointerException e) {
            LoggingUtil.d("Could not show advanced spinner! Falling back to basic spinner!");
            spinner = null;
        }


        return spinner;
    }

    /**
     * Creates a large, indeterminate platform ProgressBar that is centred in a RelativeLayout
     * parent. It is stored in progressBar so that hideSpinner can remove it, and the caller
     * attaches it.
     */
    public ProgressBar showBasicSpinner(Context context)
    {
        LoggingUtil.v("Called AdCallbacks.showBasicSpinner(Context context)");
        LoggingUtil.d("Showing basic spinner!!");
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleLarge);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressBar.setLayoutParams(layoutParams);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.VISIBLE);

        return progressBar;
    }
}
