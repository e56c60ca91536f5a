package com.ixdanix.spilsdk.utils.IAP;

import android.content.Context;

import com.bravivel.InAppPurchaseHelper.IabHelper;
import com.bravivel.InAppPurchaseHelper.IabResult;
import com.bravivel.InAppPurchaseHelper.Inventory;
import com.bravivel.InAppPurchaseHelper.SkuDetails;
import com.ixdanix.spilsdk.SpilSdk;
import com.ixdanix.spilsdk.SpilSdkBase;
import com.ixdanix.spilsdk.config.SpilConfig;
import com.ixdanix.spilsdk.events.Event;
import com.ixdanix.spilsdk.utils.logging.LoggingUtil;

import java.util.Collections;

/**
 * Purchase events: Google Play billing (set up with the config's IAP key) tells the price and
 * currency of the event's SKU, which are added before the event is tracked.
 */
public class IAPUtil {
    private static IabHelper helper;
    private static boolean ready;

    public static void initIAP(Context context) {
        // Reset before setup, so events tracked in the meantime go out without a price instead of
        // querying a helper that is not set up.
        ready = false;
        helper = new IabHelper(context, SpilConfig.getInstance(context).getGoogleIAPKey());
        helper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                ready = result.isSuccess();
                if (!ready) {
                    LoggingUtil.w("In-app billing not available, purchase events go without their price: " + result);
                }
            }
        });
    }

    /**
     * Tracks the event with localPrice and localCurrency of the SKU when billing knows them, and
     * keeps it among the recent IAP events.
     */
    public static void processIAPPurchaseEvent(final Context context, final Event event, final String purchaseData) {
        // Added to the recent list before tracking, whether or not a price is found.
        SpilSdkBase.getRecentIAPEvents().add(event);
        // Without billing the event is tracked at once, with no localPrice or localCurrency.
        if (helper == null || !ready) {
            SpilSdk.getInstance(context).trackEvent(event, null);
            return;
        }
        // purchaseData is used as the SKU to look up.
        helper.queryInventoryAsync(true, Collections.singletonList(purchaseData), new IabHelper.QueryInventoryFinishedListener() {
            @Override
            public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                // A failed query still tracks the event, only without the price fields.
                for (SkuDetails details : result.isSuccess() ? inventory.getAllSkus() : Collections.<SkuDetails>emptyList()) {
                    if (details.getSku().equals(purchaseData)) {
                        event.addCustomData("localPrice", details.getPrice());
                        event.addCustomData("localCurrency", details.getCurrencyCode());
                    }
                }
                SpilSdk.getInstance(context).trackEvent(event, null);
            }
        });
    }
}
