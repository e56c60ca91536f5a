package com.ixdanix.spilsdk.utils.IAP;

import android.content.Context;

import com.ixdanix.spilsdk.SpilSdk;
import com.ixdanix.spilsdk.events.Event;

public class IAPUtil {
    public static void initIAP(Context context) {
    }

    public static void processIAPPurchaseEvent(Context context, Event event, String purchaseData) {
        SpilSdk.getInstance(context).trackEvent(event, null);
    }
}
