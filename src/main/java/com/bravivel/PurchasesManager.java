/*
 * Connects Android in-app billing, through IabHelper, to a Unity game object that it reports to by
 * named messages. Init parses a JSON product catalog into three parallel lists and sets up the
 * helper. When setup finishes, inventory is queried in batches whose results accumulate until the
 * last one, then either report the product list or, when restoring, report owned non-consumables.
 * A purchase launched by PurchaseProduct comes back through OnActivityResult to the purchase
 * listener, which reports success or failure. Successful and already-owned consumable purchases
 * wait in m_AwaitingPurchases until FinishTransaction consumes them by receipt token.
 */
package com.bravivel;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.bravivel.InAppPurchaseHelper.IabException;
import com.bravivel.InAppPurchaseHelper.IabHelper;
import com.bravivel.InAppPurchaseHelper.IabResult;
import com.bravivel.InAppPurchaseHelper.Inventory;
import com.bravivel.InAppPurchaseHelper.Purchase;
import com.bravivel.InAppPurchaseHelper.SkuDetails;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A lazily created singleton; extending MainActivityCallback lets it receive activity results,
 * which it needs to complete the purchase flow.
 */
public class PurchasesManager extends MainActivityCallback
{
	static final String LOGNAME = "PurchasesManager_GP";
	
	/**
	 * Passed to launchPurchaseFlow and checked in OnActivityResult, so only results for this
	 * request reach the helper.
	 */
	static final int RC_REQUEST = 10001;
    				
	private static PurchasesManager mso_Instance = null;
	/**
	 * Batch size for inventory queries: with 23 SKUs, QueryInventory sends indexes 0-9, then
	 * 10-19, then 20-22.
	 */
	private static int msi_MaxQueryCount = 10;
	
	private IabHelper m_InAppBillingHelper;
	private String m_GameObjectName = "";
	private boolean m_RestoringProducts = false;
	private boolean m_ProcessingPendingProducts = false;
	private boolean m_Connected = false;	
	/**
	 * The three waiting lists are parallel: index i in each describes the same catalog entry, in
	 * the order GenerateSKUList read them.
	 */
	private ArrayList<String> m_WaitingProductNameList = null;
	private ArrayList<String> m_WaitingProductSKUList = null;
	private ArrayList<Boolean> m_WaitingProductConsumable = null;	
	/**
	 * An empty string means no purchase is in flight; PurchaseProduct refuses to start another
	 * while it holds a SKU, and the purchase listener resets it on every outcome.
	 */
	private String m_CurrentTransactionSKU = "";
	/**
	 * Purchases already reported to Unity but not yet finished; created only in Init, so every
	 * method that reads it needs Init to have run first.
	 */
	private ArrayList<Purchase> m_AwaitingPurchases = null;
		
	private ArrayList<SkuDetails> m_QueriedDetailsList = null;
	private ArrayList<Purchase> m_QueriedPurchaseList = null;
	/**
	 * Index of the next SKU to query; it reaches the list size when the last batch has been sent.
	 */
	private int mi_CurrentQueryingProductID = 0;
	/**
	 * Start index of the batch in flight; 0 tells the listener that it is handling the first batch
	 * and must start new accumulators.
	 */
	private int mi_LastQueryingProductID = 0;
	
	IabHelper.QueryInventoryFinishedListener m_GotInventoryListener = new IabHelper.QueryInventoryFinishedListener()
	{
		public void onQueryInventoryFinished(IabResult ao_Result, Inventory ao_Inventory) 
		{
			MainActivity.GetInstance().Log(LOGNAME, "==> onQueryInventoryFinished()");		
			
			// In both error branches an empty START/END pair is sent, so Unity still receives a
			// complete, empty product list.
			if (m_InAppBillingHelper == null)
			{
				MainActivity.GetInstance().LogError(LOGNAME, "In-App Billing service was disposed while waiting for product information");
				MainActivity.GetInstance().SendUnityMessage(m_GameObjectName, "NewProductListState", "START");
				MainActivity.GetInstance().SendUnityMessage(m_GameObjectName, "NewProductListState", "END");
			}
			else if (ao_Result.isFailure()) 
			{
				MainActivity.GetInstance().LogError(LOGNAME, "Failed to query product information: " + ao_Result);
				MainActivity.GetInstance().SendUnityMessage(m_GameObjectName, "NewProductListState", "START");
				MainActivity.GetInstance().SendUnityMessage(m_GameObjectName, "NewProductListState", "END");
			}
			else 
			{
				int iProductCmpt;			
				// Results from each batch are appended: with 23 SKUs the first reply (start 0)
				// creates the lists, and the replies for 10 and 20 add to them.
				if (mi_LastQueryingProductID == 0) { m_QueriedDetailsList = new ArrayList<SkuDetails>(); m_QueriedPurchaseList = new ArrayList<Purchase>(); }
				for (SkuDetails oSKU : ao_Inventory.getAllSkus()) { m_QueriedDetailsList.add(oSKU); }				
				for (Purchase oPurchase : ao_Inventory.getAllPurchases()) { m_QueriedPurchaseList.add(oPurchase); }
				
				// Only when every SKU has been sent is the accumulated data processed; earlier
				// replies just ask for the next batch.
				if (mi_CurrentQueryingProductID >= m_WaitingProductSKUList.size())
				{
					if (!m_RestoringProducts) // Valid product listing
					{
						// First, collect all consumable purchases as awaiting purchases
						for (Purchase oPurchase : m_QueriedPurchaseList)
						{
							// Owned consumables are queued for Unity to finish and consume;
							// non-consumables are left to the restore path.
							if (IsProductConsumable(oPurchase.getSku()))
							{
								MainActivity.GetInstance().Log(LOGNAME, "==> Awaiting Purchase: " + oPurchase.getSku());
								m_AwaitingPurchases.add(oPurchase);
							}					
						}					

						// Listing all known products
						MainActivity.GetInstance().SendUnityMessage(m_GameObjectName, "NewProductListState", "START");
						for (iProductCmpt = 0; iProductCmpt < m_WaitingProductSKUList.size(); iProductCmpt++)
						{													
							String oProductSKU = m_WaitingProductSKUList.get(iProductCmpt);
							SkuDetails oDetails = GetQueriedDetail(oProductSKU);
							
							// SKUs the store returned no details for are reported as
							// InvalidProductID, in catalog order.
							if (oDetails != null) // Only existing SKUs will generate an additional entry
							{
								JSONObject oProductJSON = new JSONObject();
					            try 
					            {
									MainActivity.GetInstance().Log(LOGNAME, "==> Valid SKU: " + oProductSKU);
									oProductJSON.put("ID", 						oProductSKU);
									oProductJSON.put("Name", 					m_WaitingProductNameList.get(iProductCmpt));
									oProductJSON.put("Price", 					oDetails.getPrice());
									oProductJSON.put("Currency", 				oDetails.getCurrencySymbol());
									oProductJSON.put("CurrencyCode", 			oDetails.getCurrencyCode());									
									oProductJSON.put("FormattedCurrency", 		oDetails.getFormattedPrice());
									oProductJSON.put("Description", 			oDetails.getDescription());										
									MainActivity.GetInstance().SendUnityMessage(m_GameObjectName, "NewProductInformation", oProductJSON.toString());	
					            } 
					            catch (JSONException ao_Exception) 
					            {
					            	MainActivity.GetInstance().LogError(LOGNAME, "QueryInventory JSON Exception: " + ao_Exception.getMessage());				            			
					            	MainActivity.GetInstance().SendUnityMessage(m_GameObjectName, "InvalidProductID", oProductSKU);				            	
					            }
							}
							else
							{
								MainActivity.GetInstance().LogError(LOGNAME, "'" + oProductSKU + "': unknown product");
								MainActivity.GetInstance().SendUnityMessage(m_GameObjectName, "InvalidProductID", oProductSKU);
							}
						}
						MainActivity.GetInstance().SendUnityMessage(m_GameObjectName, "NewProductListState", "END");
						// Set only here, after the first full listing; it gates purchasing,
						// restoring and finishing transactions.
						m_Connected = true;						
					}
					else // Restoring products
					{		
						// Signaling restored transactions
						for (Purchase oPurchase : m_QueriedPurchaseList)
						{
							// Restore reports only non-consumables, since owned consumables
							// already sit in the awaiting list.
							if (!IsProductConsumable(oPurchase.getSku()))
							{
								JSONObject oProductJSON = new JSONObject();
								try
								{
									MainActivity.GetInstance().Log(LOGNAME, "==> Restoring product: " + oPurchase.getSku());
									oProductJSON.put("ProductID", 		oPurchase.getSku());
									oProductJSON.put("Quantity", 		1);
									oProductJSON.put("Receipt", 		oPurchase.getToken());
									oProductJSON.put("OS_Signature", 	oPurchase.getSignature());
									oProductJSON.put("OS_Data", 		oPurchase.getOriginalJson());
								}
					            catch (JSONException ao_Exception) 
					            {
					            	MainActivity.GetInstance().LogError(LOGNAME, "JSON Exception while restoring products: " + ao_Exception.getMessage());	
					            }
								// Sent even after a JSONException, in which case Unity gets
								// whatever fields were added before the failure.
								MainActivity.GetInstance().SendUnityMessage(m_GameObjectName, "RestoredTransaction", oProductJSON.toString());
							}
						}
						MainActivity.GetInstance().SendUnityMessage(m_GameObjectName, "RestoreSuccess", "");						
						// Clearing the flag makes the next complete query a normal product listing
						// again.
						m_RestoringProducts = false;
						MainActivity.GetInstance().Log(LOGNAME, "==> Finished restoring transactions");
					}

					// Clean up
					m_QueriedDetailsList.clear();
					// Dropping the accumulators is safe because every new query cycle resets the
					// indexes to 0, which makes the first reply recreate them.
					m_QueriedDetailsList = null;
					m_QueriedPurchaseList.clear();
					m_QueriedPurchaseList = null;
					MainActivity.GetInstance().Log(LOGNAME, "==> This was the last QueryInventory()");
				}
				else // ask for more items
				{
					// Sends the next batch; mi_CurrentQueryingProductID already points past the
					// one just answered.
					QueryInventory(); 
				}												
			}
		}
	};
	
	/**
	 * Linear search of the accumulated details; returns null when nothing has been queried or the
	 * SKU was not returned.
	 */
	private SkuDetails GetQueriedDetail(String ao_SKU)
	{
		if (m_QueriedDetailsList != null)
		{
			Iterator<SkuDetails> oDetailIterator = m_QueriedDetailsList.iterator();
			while (oDetailIterator.hasNext())
			{
				SkuDetails oDetail = oDetailIterator.next();
				if (ao_SKU.equals(oDetail.getSku()))
				{
					return oDetail;
				}
			}
			return null;
		}
		else return null;
	}
	
	// Valid purchase : signal Unity
	private void SignalUnityPurchase(Purchase ao_Purchase, boolean ab_AddToPending, IabResult ao_Result)
	{
		// Fresh purchases are queued (ab_AddToPending true) so they stay until FinishTransaction;
		// resends pass false so they are not queued twice. The queueing follows the JSON puts, so
		// a JSONException skips both the queueing and the message.
		try
		{
			JSONObject oPurchaseJSON = new JSONObject();
			oPurchaseJSON.put("ProductID", ao_Purchase.getSku());
			oPurchaseJSON.put("Quantity", 1);
			oPurchaseJSON.put("Receipt", ao_Purchase.getToken());
			oPurchaseJSON.put("JSON", ao_Purchase.getOriginalJson());
			oPurchaseJSON.put("Signature", ao_Purchase.getSignature());
			if (ao_Result != null) oPurchaseJSON.put("Response", ao_Result.getResponse());
			if (ab_AddToPending) m_AwaitingPurchases.add(ao_Purchase);
			MainActivity.GetInstance().SendUnityMessage(m_GameObjectName, "TransactionSuccess", oPurchaseJSON.toString());
		} 
		catch (JSONException ao_Exception)
		{
			MainActivity.GetInstance().LogError(LOGNAME, "SignalUnity JSON Exception: " + ao_Exception.getMessage());
		}
	}
	
	IabHelper.OnIabPurchaseFinishedListener m_PurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() 
	{
		public void onIabPurchaseFinished(IabResult ao_Result, Purchase ao_Purchase) 
		{
			// The disposed-helper case reports a cancellation for the SKU recorded when the
			// purchase started.
			if (m_InAppBillingHelper == null) 
			{
				MainActivity.GetInstance().LogError(LOGNAME, "In-App Billing service was disposed while purchasing a product");	
				MainActivity.GetInstance().SendUnityMessage(m_GameObjectName, "TransactionCancelled", m_CurrentTransactionSKU);				 
			}		
			else if (ao_Result.isFailure()) 
			{					
				MainActivity.GetInstance().LogError(LOGNAME, "Error purchasing: " + ao_Result);						
				JSONObject oPurchaseJSON = new JSONObject();
				try
				{
					// A failed result may come without a Purchase, so the recorded SKU and empty
					// strings fill the same fields Unity expects.
					if (ao_Purchase != null)
					{
						oPurchaseJSON.put("ProductID", 	ao_Purchase.getSku());
						oPurchaseJSON.put("Receipt", 	ao_Purchase.getToken());					
						oPurchaseJSON.put("JSON", 		ao_Purchase.getOriginalJson());
						oPurchaseJSON.put("Signature", 	ao_Purchase.getSignature());
					}
					else // no purchase object available
					{
						oPurchaseJSON.put("ProductID", 	m_CurrentTransactionSKU);
						oPurchaseJSON.put("Receipt", 	"");					
						oPurchaseJSON.put("JSON", 		"");
						oPurchaseJSON.put("Signature", 	"");
					}
					oPurchaseJSON.put("Quantity", 1);					
					oPurchaseJSON.put("Response", 	ao_Result.getResponse());
					oPurchaseJSON.put("Reason", 	ao_Result.getMessage());
					oPurchaseJSON.put("Transaction", m_CurrentTransactionSKU);
				}
				catch (JSONException ao_Exception)
				{
					MainActivity.GetInstance().LogError(LOGNAME, "SignalUnity JSON Exception: " + ao_Exception.getMessage());	
				}
				MainActivity.GetInstance().SendUnityMessage(m_GameObjectName, "TransactionFailed", oPurchaseJSON.toString());					 				
			}		
			else // valid purchase
			{				
				SignalUnityPurchase(ao_Purchase, true, ao_Result);
			}
			// Clearing here, after all three branches, is what allows PurchaseProduct to start the
			// next purchase.
			m_CurrentTransactionSKU = "";
		}
	};
	
	IabHelper.OnConsumeFinishedListener m_ConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() 
	{
		// Only logs the disposed-helper case; it never changes the awaiting list.
		public void onConsumeFinished(Purchase ao_Purchase, IabResult ao_Result) 
		{
			if (m_InAppBillingHelper == null)
			{
				MainActivity.GetInstance().LogError(LOGNAME, "In-App Billing service was disposed while consuming a product");
			}				
		}
	};
			
	public static PurchasesManager GetInstance()
	{
		// Created on the first call; later calls return the same object.
		if (mso_Instance == null)
		{
			mso_Instance = new PurchasesManager();
		}
		return mso_Instance;
	}
		
	@SuppressWarnings("unused")
	private boolean SarbaPurchaseManager_Init(String ao_ManagerObjName, String ao_ClientID, String ao_JSONProductIDList)
	{
		// Only the first call parses and sets up; later calls return true without reparsing the
		// catalog.
		if (m_InAppBillingHelper == null)
		{			
			// A malformed catalog stops setup before the helper or the awaiting list is created.
			if (!GenerateSKUList(ao_JSONProductIDList)) return false;		
			
			m_GameObjectName = ao_ManagerObjName;
			m_AwaitingPurchases = new ArrayList<Purchase>();
			m_InAppBillingHelper = new IabHelper(MainActivity.GetInstance(), ao_ClientID);
					
			m_InAppBillingHelper.enableDebugLogging(MainActivity.GetInstance().IsLoggingEnabled());
			m_InAppBillingHelper.startSetup(new IabHelper.OnIabSetupFinishedListener()
			{
				public void onIabSetupFinished(IabResult result) 
				{
					if (!result.isSuccess()) 
					{
						MainActivity.GetInstance().LogError(LOGNAME, "Problem setting up in-app billing: " + result);
						MainActivity.GetInstance().SendUnityMessage(m_GameObjectName, "NewProductListState", "START");
						MainActivity.GetInstance().SendUnityMessage(m_GameObjectName, "NewProductListState", "END");
					}
					else if (m_InAppBillingHelper == null)
					{
						MainActivity.GetInstance().LogError(LOGNAME, "In-App Billing service was disposed while setting up helper");
						MainActivity.GetInstance().SendUnityMessage(m_GameObjectName, "NewProductListState", "START");
						MainActivity.GetInstance().SendUnityMessage(m_GameObjectName, "NewProductListState", "END");
					}					
					else
					{
						// Resetting both indexes makes the first inventory reply start new
						// accumulators.
						mi_LastQueryingProductID = mi_CurrentQueryingProductID = 0;
						QueryInventory();					
					}
				}
			});		
		}
		return true;
	}
	
	private void QueryInventory()
	{
		// Posted to the UI thread, both from the setup callback and from the inventory listener
		// when more batches remain.
		MainActivity.GetInstance().runOnUiThread(new Runnable() 
		{
			public void run() 
			{
				MainActivity.GetInstance().Log(LOGNAME, "==> QueryInventory()");		
				// Records the batch start before the loop advances the current index, so the
				// listener can tell a first batch from a later one.
				mi_LastQueryingProductID = mi_CurrentQueryingProductID;				
				ArrayList<String> oSKUList = new ArrayList<String>();
				int iCmpt = 0;				
				
			    // Takes at most msi_MaxQueryCount SKUs: with 23 SKUs and a start of 20, it adds
			    // indexes 20, 21 and 22 and stops at 23.
			    while (iCmpt < msi_MaxQueryCount && mi_CurrentQueryingProductID < m_WaitingProductSKUList.size())
			    {
			    	oSKUList.add(m_WaitingProductSKUList.get(mi_CurrentQueryingProductID));
			    	iCmpt++;
			    	mi_CurrentQueryingProductID++;
			    }
				MainActivity.GetInstance().Log(LOGNAME, "==> QueryInventory from " + Integer.toString(mi_LastQueryingProductID) + " to " + Integer.toString(mi_CurrentQueryingProductID));
				m_InAppBillingHelper.queryInventoryAsync(true, oSKUList, m_GotInventoryListener);					
			}
		});	
	}
	
	private boolean GenerateSKUList(String ao_JSONProductList)
	{
		// The lists are replaced at the start, so a parse failure leaves them holding only the
		// entries read before the error.
		m_WaitingProductNameList = new ArrayList<String>();
		m_WaitingProductSKUList = new ArrayList<String>();
		m_WaitingProductConsumable = new ArrayList<Boolean>();
		try
		{
			JSONObject oJSONObject = new JSONObject(ao_JSONProductList);
			Iterator<String> oIt = oJSONObject.keys();
	
			Set<String> oProductIDList = new HashSet<String>();
			while (oIt.hasNext()) 
			{
				// Each top-level value must be an object with ID, Name and Consumable; any missing
				// or mistyped field throws and makes the whole parse fail.
				JSONObject oProductObject = oJSONObject.getJSONObject(oIt.next());
				oProductIDList.add(oProductObject.getString("ID"));
				m_WaitingProductNameList.add(oProductObject.getString("Name"));
				m_WaitingProductSKUList.add(oProductObject.getString("ID"));
				m_WaitingProductConsumable.add(oProductObject.getBoolean("Consumable"));
			}
		}
		catch (JSONException ao_Exception)
		{
			MainActivity.GetInstance().LogError(LOGNAME, "GenerateSKU JSON Exception: " + ao_Exception.getMessage());	
			return false;
		}
		return true;
	}
	
	@SuppressWarnings("unused")
	private boolean SarbaPurchaseManager_Disconnect()
	{		
		return false;
	}
		
	@SuppressWarnings("unused")
	private boolean SarbaPurchaseManager_IsLoggedIn()
	{
		// True only after a complete product listing has succeeded.
		return m_Connected;
	}
			
	// Outgoing API
	@SuppressWarnings("unused")
	private boolean SarbaPurchaseManager_IsEnabled()
	{
		return m_Connected;
	}
	
	@SuppressWarnings("unused")
	private boolean SarbaPurchaseManager_RestoreTransactions()
	{		
		if (MainActivity.GetInstance() != null)
		{
			MainActivity.GetInstance().Log(LOGNAME, "==> RestoreTransactions()");
			if (SarbaPurchaseManager_IsEnabled())
			{
				// Restoring is refused while purchases are still awaiting FinishTransaction, and
				// also when no listing has succeeded yet.
				if (!SarbaPurchaseManager_HasPendingTransactions())
				{
					// This flag makes the inventory listener take the restore branch once the last
					// batch arrives.
					m_RestoringProducts = true;	
					mi_LastQueryingProductID = mi_CurrentQueryingProductID = 0;				
					QueryInventory();
					return true;
				}
			}		
		}
		return false;
	}
	
	@SuppressWarnings("unused")
	private boolean SarbaPurchaseManager_PurchaseProduct(String ao_ProductID, int ai_Quantity)
	{		
		MainActivity.GetInstance().Log(LOGNAME, "==> PurchaseProduct( " + ao_ProductID + ", " + Integer.toString(ai_Quantity) + " )");
				
		// Requires a successful listing and no purchase in flight; otherwise it returns false
		// without launching anything.
		if (SarbaPurchaseManager_IsEnabled() && m_CurrentTransactionSKU.length() == 0)
		{			
			m_CurrentTransactionSKU = ao_ProductID;		
			try 
			{
				// The result comes back through OnActivityResult, then handleActivityResult, then
				// m_PurchaseFinishedListener.
				m_InAppBillingHelper.launchPurchaseFlow(MainActivity.GetInstance(), ao_ProductID, RC_REQUEST, m_PurchaseFinishedListener, "");			
			}
			catch (Exception ao_Exception)
			{
				MainActivity.GetInstance().LogError(LOGNAME, "==> PurchaseProduct uncaught exception: " + ao_Exception.getMessage());
				ao_Exception.printStackTrace();
				return false;
			}
			
			return true;
		}
		return false;	
	}
	
	@SuppressWarnings("unused")
	private boolean SarbaPurchaseManager_HasPendingTransactions()
	{
		return m_AwaitingPurchases.size() > 0;
	}
	
	@SuppressWarnings("unused")
	private boolean SarbaPurchaseManager_ProcessPendingTransactions()
	{
		MainActivity.GetInstance().Log(LOGNAME, "==> ProcessPendingTransactions()");
		if (m_AwaitingPurchases.size() > 0)
		{
			// Marks a draining pass: FinishTransaction sends PendingTransactionCompleted when this
			// pass empties the awaiting list.
			m_ProcessingPendingProducts = true;
			for (int iCmpt = 0; iCmpt < m_AwaitingPurchases.size(); iCmpt++)
			{
				// Resent with ab_AddToPending false, because these entries are already in the
				// list.
				SignalUnityPurchase(m_AwaitingPurchases.get(iCmpt), false, null);
			}
			return true;
		}
		return false;
	}
	
	@SuppressWarnings("unused")
	private boolean SarbaPurchaseManager_FinishTransaction(String ao_Receipt)
	{
		MainActivity.GetInstance().Log(LOGNAME, "==> FinishTransaction()");
		if (SarbaPurchaseManager_IsEnabled())
		{
			for (int iCmpt = 0; iCmpt < m_AwaitingPurchases.size(); iCmpt++)
			{
				Purchase oPurchase = m_AwaitingPurchases.get(iCmpt);
				// Unity identifies the purchase by the receipt token it was sent in the Receipt
				// field.
				if (oPurchase.getToken().equals(ao_Receipt))
				{
					// Removed before consuming; if the consume throws, the purchase is added back
					// at the end of the list.
					m_AwaitingPurchases.remove(iCmpt);
					if (IsProductConsumable(oPurchase.getSku()))
					{
		        		try 
		        		{
							m_InAppBillingHelper.consume(oPurchase);
						}
		        		catch (IabException ao_Exception) 
		        		{
		        			m_AwaitingPurchases.add(oPurchase);
		        			MainActivity.GetInstance().LogError(LOGNAME, "Error while consuming: " + ao_Exception.getMessage());
		        			// During a draining pass a failed consume still reports true, but the
		        			// purchase stays queued, so the completion message is not sent.
		        			if (m_ProcessingPendingProducts == false) 
		        			{
								return false;
		        			}
		        		}						
					}
					// Non-consumables are removed without consuming, so they also count toward
					// emptying the list.
					if (m_ProcessingPendingProducts && m_AwaitingPurchases.size() == 0)
					{
						m_ProcessingPendingProducts = false;
						MainActivity.GetInstance().SendUnityMessage(m_GameObjectName, "PendingTransactionCompleted", "");
					}
					return true;
				}
			}
			MainActivity.GetInstance().LogError(LOGNAME, "Cannot finish transaction... '" + ao_Receipt + "' not found");
		}
		return false;
	}
	
	@Override 
	public void OnActivityResult(int ai_RequestCode, int ai_ResultCode, Intent ao_Data)
	{
		// Results with other request codes are ignored here.
		if (ai_RequestCode == RC_REQUEST)
		{
			m_InAppBillingHelper.handleActivityResult(ai_RequestCode, ai_ResultCode, ao_Data);		
		} 
	}
	
	/**
	 * Looks up the SKU in the catalog; with duplicate IDs the first entry wins, and an unknown SKU
	 * counts as non-consumable.
	 */
	private boolean IsProductConsumable(String ao_ProductSKU)
	{
		for (int iCmpt = 0; iCmpt < m_WaitingProductSKUList.size(); iCmpt++)
		{
			if (m_WaitingProductSKUList.get(iCmpt).equals(ao_ProductSKU))
			{
				return m_WaitingProductConsumable.get(iCmpt).booleanValue();
			}
		}
		return false;
	}
	
	@SuppressWarnings("unused")
	private String SarbaPurchaseManager_GetLocaleCountry()
	{
		// Prefer the SIM country of the current device.
		TelephonyManager oTM = (TelephonyManager) MainActivity.GetInstance().getSystemService(Context.TELEPHONY_SERVICE);
		// Returns the SIM country when it is present, otherwise the default locale's country,
		// which can be empty when the locale has none.
		String s_Country = "";
		if (oTM != null)
		{
			s_Country = oTM.getSimCountryIso();
			if (s_Country != null && s_Country.length() > 0)
			{
			    return s_Country;
			}
		}

		// otherwise fall back to the default locale's country
		return Locale.getDefault().getCountry();
	}
}
