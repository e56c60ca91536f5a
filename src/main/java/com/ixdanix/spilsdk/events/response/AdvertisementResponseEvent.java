/*
 * Turns a generic ad response into per-provider settings: the constructor copies name, type,
 * action and data from the source event, then fills the DFP, Fyber and Chartboost objects
 * depending on the action. An "init" action reads app and unit settings for every provider listed
 * under "providers"; a "show" action reads the ad type for the single provider named in
 * "provider". Provider objects that were not read stay null, and callers read them through the
 * getters after construction.
 */
package com.ixdanix.spilsdk.events.response;

import com.ixdanix.spilsdk.models.ads.chartboost.ChartBoostObject;
import com.ixdanix.spilsdk.models.ads.dfp.DFPObject;
import com.ixdanix.spilsdk.models.ads.fyber.FyberObject;
import com.ixdanix.spilsdk.utils.logging.LoggingUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Wrapper for ResponseEvents that indicate that this is an advertisement.
 */
public class AdvertisementResponseEvent extends ResponseEvent {

    private DFPObject dfpObject = null;
    private FyberObject fyberObject = null;
    private ChartBoostObject chartBoostObject = null;


    /**
     * Constructor which will construct a AdvertisementResponseEvent from ResponseEvent.
     *
     * @param responseEvent ResponseEvent to be transformed.
     */
    AdvertisementResponseEvent(ResponseEvent responseEvent) {
        super();
        LoggingUtil.v("Called AdvertisementResponseEvent.constructor(ResponseEvent responseEvent)");

        //transferring data to the wrapper
        this.setName(responseEvent.getName());
        this.setType(responseEvent.getType());
        this.setAction(responseEvent.getAction());
        // Shares the source's JSONObject rather than copying it, so changes through either event
        // show in both; these copies run before the try, so they hold even when parsing fails.
        this.data = responseEvent.data;

        // Any missing required key aborts the rest of the parse: all provider objects after the
        // failure stay null.
        try {
            // init action: read the configuration of each provider
            if (responseEvent.getAction().toLowerCase().trim().equals("init")) {

                // A missing or non-object "providers" key throws, so an init response without it
                // yields no provider objects.
                JSONObject providers = responseEvent.data.getJSONObject("providers");

                if (providers.has("DFP")) {
                    // adUnitID is required; the DFP ad type is passed as null because init carries
                    // none.
                    String dfpAdUnitId = providers.getJSONObject("DFP").getString("adUnitID");

                    // Stays null when no targeting key exists, so the provider object receives
                    // null rather than an empty map; for example targeting {"age":"18"} gives a
                    // map holding age to 18.
                    Map<String, String> targetParams = null;
                    if (providers.getJSONObject("DFP").has("targeting")) {
                        targetParams = new HashMap<>();
                        JSONObject dfpTargetingParams = providers.getJSONObject("DFP").getJSONObject("targeting");
                        for (Iterator<String> it = dfpTargetingParams.keys(); it.hasNext(); ) {
                            String key = it.next();
                            targetParams.put(key, dfpTargetingParams.getString(key));
                        }
                    }

                    dfpObject = new DFPObject(dfpAdUnitId, null, targetParams);
                }

                if (providers.has("Fyber")) {
                    String fyberAppId = providers.getJSONObject("Fyber").getString("appId");
                    // Both appId and securityToken are required; the ad type is passed as an empty
                    // string here, not null as for DFP.
                    String fyberSecurityToken = providers.getJSONObject("Fyber").getString("securityToken");

                    Map<String, String> targetParams = null;
                    if (providers.getJSONObject("Fyber").has("targeting")) {
                        targetParams = new HashMap<>();
                        JSONObject fyberTargetingParams = providers.getJSONObject("Fyber").getJSONObject("targeting");
                        for (Iterator<String> it = fyberTargetingParams.keys(); it.hasNext(); ) {
                            String key = it.next();
                            targetParams.put(key, fyberTargetingParams.getString(key));
                        }
                    }

                    fyberObject = new FyberObject(fyberAppId, fyberSecurityToken, "", targetParams);
                }

                // Two spellings of the key are accepted; when both are present only "Chartboost"
                // is read.
                if (providers.has("Chartboost")) {
                    String chartboostAppId = providers.getJSONObject("Chartboost").getString("appId");
                    String chartboostAppSignature = providers.getJSONObject("Chartboost").getString("appSignature");
                    // Init passes an empty ad type and parentalGate false; those values come only
                    // from show responses.
                    chartBoostObject = new ChartBoostObject(chartboostAppId, chartboostAppSignature, "", false);

                } else if (providers.has("ChartBoost")) {
                    String chartboostAppId = providers.getJSONObject("ChartBoost").getString("appId");
                    String chartboostAppSignature = providers.getJSONObject("ChartBoost").getString("appSignature");
                    chartBoostObject = new ChartBoostObject(chartboostAppId, chartboostAppSignature, "", false);

                }
            } else if (responseEvent.getAction().toLowerCase().trim().equals("show")) {
                // The provider comparison below also ignores case and spaces, so "ChartBoost" and
                // " chartboost" both match, and an unknown name leaves all three objects null.
                String provider = responseEvent.data.getString("provider");

                if (provider.toLowerCase().trim().equals("dfp")) {
                    String adType = responseEvent.data.getString("adType");
                    // Show supplies only the ad type, so unit id and targeting are null.
                    dfpObject = new DFPObject(null, adType, null);

                } else if (provider.toLowerCase().trim().equals("fyber")) {
                    String adType = responseEvent.data.getString("adType");
                    fyberObject = new FyberObject(null, null, adType, null);

                } else if (provider.toLowerCase().trim().equals("chartboost")) {
                    String adType = responseEvent.data.getString("adType");
                    // parentalGate defaults to false when the key is absent.
                    boolean parentalGate = responseEvent.data.has("parentalGate") ? responseEvent.data.getBoolean(
                            "parentalGate") : false;
                    chartBoostObject = new ChartBoostObject(null, null, adType, parentalGate);

                }
            }
        } catch (Exception e) {
            // Parse errors are printed and not rethrown, so the object is still built with its
            // copied name, type, action and data.
            e.printStackTrace();
        }
    }

    /**
     * Null unless a Chartboost entry was parsed; the other two getters behave the same for their
     * providers.
     */
    public ChartBoostObject getChartBoostObject() {
        return chartBoostObject;
    }

    public DFPObject getDfpObject() {
        return dfpObject;
    }

    public FyberObject getFyberObject() {
        return fyberObject;
    }

    public void setChartBoostObject(ChartBoostObject chartBoostObject) {
        this.chartBoostObject = chartBoostObject;
    }

    public void setDfpObject(DFPObject dfpObject) {
        this.dfpObject = dfpObject;
    }

    public void setFyberObject(FyberObject fyberObject) {
        this.fyberObject = fyberObject;
    }



}
