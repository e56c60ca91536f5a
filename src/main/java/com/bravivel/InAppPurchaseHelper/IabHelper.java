/*
 * Talks to the Play billing service through a bound IInAppBillingService. startSetup binds it and
 * stores the stub in m_Service, and the query, purchase and consume calls then use that stub, so
 * setup must have connected before any of them is called. An inventory query fills one Inventory
 * with signature-checked owned purchases and, if asked, SKU details, then hands it to the listener
 * through a main-thread Handler. launchPurchaseFlow keeps the listener in m_PurchaseListener until
 * handleActivityResult receives the purchase screen's answer and verifies it. Outcomes travel as
 * IabResult codes, except consume, which throws IabException.
 */
package com.bravivel.InAppPurchaseHelper;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

/**
 * Client of Google Play's in-app billing service (API version 3), reached through bindService.
 * Only in-app products ("inapp") are handled. Each purchase's signature is checked with the key (the
 * app's Base64 RSA public key): a purchase that fails the check is refused.
 */
public class IabHelper
{
	static final String LOGNAME = "IabHelper";
	/**
	 * Passed as the API version to every service call below.
	 */
	static final int API_VERSION = 3;
	/** Helper-side failures, beside the service's own response codes. */
	public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
	/**
	 * Like IABHELPER_REMOTE_EXCEPTION these are nonzero, so an IabResult built with any of them
	 * reports isFailure.
	 */
	public static final int IABHELPER_BAD_RESPONSE = -1002;
	public static final int IABHELPER_VERIFICATION_FAILED = -1003;
	public static final int IABHELPER_SEND_INTENT_FAILED = -1004;

	public interface OnIabSetupFinishedListener { void onIabSetupFinished(IabResult result); }

	/**
	 * Called on the main thread; inv is passed even on failure and holds whatever was gathered
	 * before it.
	 */
	public interface QueryInventoryFinishedListener { void onQueryInventoryFinished(IabResult result, Inventory inv); }

	/**
	 * info is null when the flow fails before a purchase is parsed; on a signature failure it
	 * carries the rejected purchase.
	 */
	public interface OnIabPurchaseFinishedListener { void onIabPurchaseFinished(IabResult result, Purchase info); }

	public interface OnConsumeFinishedListener { void onConsumeFinished(Purchase purchase, IabResult result); }

	/**
	 * The application context, so the helper keeps no reference to the caller's activity;
	 * bindService and getPackageName go through it.
	 */
	private final Context m_Context;
	/**
	 * The Base64 X.509 RSA public key decoded in Verify; a null or empty key makes every purchase
	 * fail verification.
	 */
	private final String m_Key;
	/**
	 * Bound to the main looper whatever thread builds the helper, so inventory callbacks always
	 * land on the main thread.
	 */
	private final Handler m_Handler = new Handler(Looper.getMainLooper());
	private boolean m_DebugLog = false;
	/**
	 * Set in onServiceConnected and cleared in onServiceDisconnected.
	 */
	private IInAppBillingService m_Service;
	/**
	 * Holds the single pending purchase listener; a second launch replaces it.
	 */
	private OnIabPurchaseFinishedListener m_PurchaseListener;

	public IabHelper(Context ao_Context, String ao_Key)
	{
		m_Context = ao_Context.getApplicationContext();
		m_Key = ao_Key;
	}

	public void enableDebugLogging(boolean ab_Enable)
	{
		m_DebugLog = ab_Enable;
	}

	private void Log(String ao_Message)
	{
		// Log.d names android.util.Log; the method called Log does not hide the class, because
		// methods and types are looked up separately.
		if (m_DebugLog) Log.d(LOGNAME, ao_Message);
	}

	/** Binds the billing service and checks that it sells in-app products; the listener gets the outcome. */
	public void startSetup(final OnIabSetupFinishedListener ao_Listener)
	{
		Log("Starting in-app billing setup");
		// The listener is called either from onServiceConnected or, if binding fails outright,
		// from the bindService check below.
		ServiceConnection oConnection = new ServiceConnection()
		{
			public void onServiceConnected(ComponentName ao_Name, IBinder ao_Service)
			{
				m_Service = IInAppBillingService.Stub.asInterface(ao_Service);
				// asInterface yields null for a null binder, reported as billing unavailable.
				if (m_Service == null)
				{
					ao_Listener.onIabSetupFinished(new IabResult(IInAppBillingService.BILLING_UNAVAILABLE, "Billing service unavailable on device"));
					return;
				}
				int iResponse;
				try
				{
					iResponse = m_Service.isBillingSupported(API_VERSION, m_Context.getPackageName(), IInAppBillingService.ITEM_TYPE_INAPP);
				}
				catch (RemoteException ao_Exception)
				{
					iResponse = IABHELPER_REMOTE_EXCEPTION;
				}
				Log("Billing supported: response " + iResponse);
				// Only response 0 counts as setup success; any other service or helper code is
				// passed on unchanged.
				ao_Listener.onIabSetupFinished(new IabResult(iResponse, iResponse == 0 ? "Setup successful" : "Error checking for billing v3 support"));
			}

			public void onServiceDisconnected(ComponentName ao_Name)
			{
				m_Service = null;
			}
		};
		// setPackage makes the intent explicit, which bindService requires from Android 5.0 on.
		Intent oIntent = new Intent(IInAppBillingService.BIND_ACTION).setPackage(IInAppBillingService.PACKAGE);
		// On false no connection is made and onServiceConnected never runs, so the listener is
		// answered here, synchronously.
		if (!m_Context.bindService(oIntent, oConnection, Context.BIND_AUTO_CREATE))
		{
			ao_Listener.onIabSetupFinished(new IabResult(IInAppBillingService.BILLING_UNAVAILABLE, "Billing service unavailable on device"));
		}
	}

	/**
	 * Queries the owned purchases of the given SKUs and, when asked, their details; the listener is
	 * called later on the main thread.
	 */
	public void queryInventoryAsync(final boolean ab_QuerySkuDetails, final List<String> ao_Skus, final QueryInventoryFinishedListener ao_Listener)
	{
		// One Inventory is filled by both queries.
		final Inventory oInventory = new Inventory();
		IabResult oResult;
		try
		{
			// Details are queried only after purchases succeed; for example, if getPurchases
			// answers 6, details are skipped and the listener gets 6.
			oResult = QueryPurchases(ao_Skus, oInventory);
			if (oResult.isSuccess() && ab_QuerySkuDetails) oResult = QuerySkuDetails(ao_Skus, oInventory);
		}
		catch (RemoteException ao_Exception)
		{
			oResult = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory");
		}
		catch (JSONException ao_Exception)
		{
			oResult = new IabResult(IABHELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory");
		}
		final IabResult oFinalResult = oResult;
		// Both queries run on the calling thread before this point; only the callback is deferred.
		m_Handler.post(new Runnable()
		{
			public void run()
			{
				ao_Listener.onQueryInventoryFinished(oFinalResult, oInventory);
			}
		});
	}

	private IabResult QueryPurchases(List<String> ao_Skus, Inventory ao_Inventory) throws RemoteException, JSONException
	{
		Bundle oOwned = m_Service.getPurchases(API_VERSION, m_Context.getPackageName(), IInAppBillingService.ITEM_TYPE_INAPP);
		int iResponse = oOwned.getInt(IInAppBillingService.RESPONSE_CODE);
		// A nonzero response returns before anything is added to the inventory.
		if (iResponse != 0) return new IabResult(iResponse, "Error refreshing inventory (querying owned items)");
		// The two lists run in parallel: signature i belongs to purchase data i.
		ArrayList<String> oData = oOwned.getStringArrayList(IInAppBillingService.INAPP_PURCHASE_DATA_LIST);
		ArrayList<String> oSignatures = oOwned.getStringArrayList(IInAppBillingService.INAPP_DATA_SIGNATURE_LIST);
		for (int iCmpt = 0; iCmpt < oData.size(); iCmpt++)
		{
			// Throws JSONException when productId or purchaseToken is missing, which ends the
			// whole query as IABHELPER_BAD_RESPONSE.
			Purchase oPurchase = new Purchase(oData.get(iCmpt), oSignatures.get(iCmpt));
			// a batch of SKUs gets the purchases of its own SKUs, so that batches add up without doubles;
			// a purchase that fails the signature check is left out
			if (ao_Skus.contains(oPurchase.getSku()) && Verify(oPurchase)) ao_Inventory.m_Purchases.add(oPurchase);
		}
		return new IabResult(0, "Inventory refresh successful");
	}

	private IabResult QuerySkuDetails(List<String> ao_Skus, Inventory ao_Inventory) throws RemoteException, JSONException
	{
		Bundle oQuery = new Bundle();
		// Copied because putStringArrayList needs an ArrayList while ao_Skus may be any List.
		oQuery.putStringArrayList(IInAppBillingService.ITEM_ID_LIST, new ArrayList<String>(ao_Skus));
		Bundle oDetails = m_Service.getSkuDetails(API_VERSION, m_Context.getPackageName(), IInAppBillingService.ITEM_TYPE_INAPP, oQuery);
		int iResponse = oDetails.getInt(IInAppBillingService.RESPONSE_CODE);
		if (iResponse != 0) return new IabResult(iResponse, "Error refreshing inventory (querying prices of items)");
		// One malformed entry throws and skips the rest, while the purchases already added stay in
		// the inventory.
		for (String oJson : oDetails.getStringArrayList(IInAppBillingService.DETAILS_LIST))
		{
			ao_Inventory.m_Skus.add(new SkuDetails(oJson));
		}
		return new IabResult(0, "Inventory refresh successful");
	}

	/**
	 * Opens the store's purchase screen for the SKU; its answer comes back through the activity's
	 * onActivityResult, which hands it to handleActivityResult. A refusal reaches the listener at once.
	 */
	public void launchPurchaseFlow(Activity ao_Activity, String ao_Sku, int ai_RequestCode, OnIabPurchaseFinishedListener ao_Listener, String ao_ExtraData)
	{
		Log("Launching purchase flow for " + ao_Sku);
		IabResult oFailure;
		try
		{
			// ao_ExtraData is handed to the service with the buy request.
			Bundle oBuy = m_Service.getBuyIntent(API_VERSION, m_Context.getPackageName(), ao_Sku, IInAppBillingService.ITEM_TYPE_INAPP, ao_ExtraData);
			int iResponse = oBuy.getInt(IInAppBillingService.RESPONSE_CODE);
			if (iResponse == 0)
			{
				// The listener is kept only when a screen is about to open, so
				// handleActivityResult has someone to answer.
				m_PurchaseListener = ao_Listener;
				PendingIntent oScreen = oBuy.getParcelable(IInAppBillingService.BUY_INTENT);
				// The screen's answer returns to ao_Activity.onActivityResult with ai_RequestCode.
				ao_Activity.startIntentSenderForResult(oScreen.getIntentSender(), ai_RequestCode, new Intent(), 0, 0, 0);
				return;
			}
			oFailure = new IabResult(iResponse, "Unable to buy item");
		}
		catch (IntentSender.SendIntentException ao_Exception)
		{
			oFailure = new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent");
		}
		catch (RemoteException ao_Exception)
		{
			oFailure = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while starting purchase flow");
		}
		// Cleared because a throw from startIntentSenderForResult comes after the listener was
		// stored, and a late activity result must not reach it twice.
		m_PurchaseListener = null;
		ao_Listener.onIabPurchaseFinished(oFailure, null);
	}

	/** Ends the purchase flow with the purchase screen's answer. */
	public void handleActivityResult(int ai_RequestCode, int ai_ResultCode, Intent ao_Data)
	{
		// Copied and cleared before any callback, so a listener that starts a new flow from its
		// callback does not have that flow wiped.
		OnIabPurchaseFinishedListener oListener = m_PurchaseListener;
		// With no flow pending the result is ignored.
		if (oListener == null) return;
		m_PurchaseListener = null;
		if (ao_Data == null)
		{
			oListener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Null data in IAB result"), null);
			return;
		}
		// A missing response code defaults to ERROR, which counts as failure.
		int iResponse = ao_Data.getIntExtra(IInAppBillingService.RESPONSE_CODE, IInAppBillingService.ERROR);
		Log("Purchase screen answered " + ai_ResultCode + ", response " + iResponse);
		// RESULT_CANCELED with response 0 reports USER_CANCELED, while RESULT_OK with response 7
		// reports 7.
		if (ai_ResultCode != Activity.RESULT_OK || iResponse != 0)
		{
			oListener.onIabPurchaseFinished(new IabResult(iResponse != 0 ? iResponse : IInAppBillingService.USER_CANCELED, "Purchase not completed"), null);
			return;
		}
		try
		{
			// Data that fails to parse, or lacks productId or purchaseToken, goes to the catch
			// below.
			Purchase oPurchase = new Purchase(ao_Data.getStringExtra(IInAppBillingService.INAPP_PURCHASE_DATA), ao_Data.getStringExtra(IInAppBillingService.INAPP_DATA_SIGNATURE));
			if (!Verify(oPurchase))
			{
				oListener.onIabPurchaseFinished(new IabResult(IABHELPER_VERIFICATION_FAILED, "Signature verification failed for sku " + oPurchase.getSku()), oPurchase);
				return;
			}
			oListener.onIabPurchaseFinished(new IabResult(0, "Success"), oPurchase);
		}
		catch (JSONException | NullPointerException ao_Exception)
		{
			oListener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data"), null);
		}
	}

	/** True when the purchase's signature is the store's SHA1withRSA signature of its data under the key. */
	private boolean Verify(Purchase ao_Purchase)
	{
		// An empty key or signature returns false without trying.
		if (TextUtils.isEmpty(m_Key) || TextUtils.isEmpty(ao_Purchase.getSignature())) return false;
		try
		{
			Signature oSignature = Signature.getInstance("SHA1withRSA");
			// Base64.decode throws IllegalArgumentException on malformed input, hence that type in
			// the catch.
			oSignature.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(m_Key, Base64.DEFAULT))));
			// The signature covers the exact JSON string as received, so it must be checked before
			// any re-serialising.
			oSignature.update(ao_Purchase.getOriginalJson().getBytes());
			return oSignature.verify(Base64.decode(ao_Purchase.getSignature(), Base64.DEFAULT));
		}
		catch (GeneralSecurityException | IllegalArgumentException ao_Exception)
		{
			Log("Signature verification failed: " + ao_Exception);
			return false;
		}
	}

	/** Consumes an owned purchase, so that its SKU can be bought again. */
	public void consume(Purchase ao_Purchase) throws IabException
	{
		int iResponse;
		try
		{
			iResponse = m_Service.consumePurchase(API_VERSION, m_Context.getPackageName(), ao_Purchase.getToken());
		}
		catch (RemoteException ao_Exception)
		{
			// A remote failure becomes -1001 and is thrown like a service error.
			iResponse = IABHELPER_REMOTE_EXCEPTION;
		}
		if (iResponse != 0) throw new IabException(new IabResult(iResponse, "Error consuming sku " + ao_Purchase.getSku()));
		Log("Consumed " + ao_Purchase.getSku());
	}
}
