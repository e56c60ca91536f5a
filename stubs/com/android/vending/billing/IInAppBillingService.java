// Stand-in for the binder interface of Google Play's in-app billing service (version 3), the outside
// service that com.bravivel.InAppPurchaseHelper.IabHelper binds to. Only the calls IabHelper makes are
// here, served by an in-process Binder (no AIDL, no proxy across processes).
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IInAppBillingService extends IInterface {
    String BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    String PACKAGE = "com.android.vending";
    String ITEM_TYPE_INAPP = "inapp";

    // response codes
    int OK = 0, USER_CANCELED = 1, BILLING_UNAVAILABLE = 3, ITEM_UNAVAILABLE = 4, DEVELOPER_ERROR = 5,
            ERROR = 6, ITEM_ALREADY_OWNED = 7, ITEM_NOT_OWNED = 8;

    // bundle and intent keys
    String RESPONSE_CODE = "RESPONSE_CODE", ITEM_ID_LIST = "ITEM_ID_LIST", DETAILS_LIST = "DETAILS_LIST",
            BUY_INTENT = "BUY_INTENT", INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA",
            INAPP_DATA_SIGNATURE = "INAPP_DATA_SIGNATURE", INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST",
            INAPP_DATA_SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST";

    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    /** RESPONSE_CODE and DETAILS_LIST (one JSON object a known SKU) for the ITEM_ID_LIST in skusBundle. */
    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

    /** RESPONSE_CODE and, on OK, BUY_INTENT: a PendingIntent of the purchase screen. */
    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

    /** RESPONSE_CODE, INAPP_PURCHASE_DATA_LIST and INAPP_DATA_SIGNATURE_LIST of the owned purchases. */
    Bundle getPurchases(int apiVersion, String packageName, String type) throws RemoteException;

    int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

    abstract class Stub extends Binder implements IInAppBillingService {
        private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The service behind a binder of this process, or null. */
        public static IInAppBillingService asInterface(IBinder binder) {
            // A binder of another process gives null here, unlike the AIDL-generated Stub, which
            // wraps such a binder in a proxy.
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IInAppBillingService ? (IInAppBillingService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
