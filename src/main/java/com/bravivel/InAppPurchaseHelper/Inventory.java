package com.bravivel.InAppPurchaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * What one inventory query found: the details of the queried SKUs that the store knows, and the
 * owned purchases of those SKUs.
 */
public class Inventory
{
	/**
	 * Package-private so IabHelper fills the lists directly; the getters return these same lists.
	 */
	final List<SkuDetails> m_Skus = new ArrayList<SkuDetails>();
	final List<Purchase> m_Purchases = new ArrayList<Purchase>();

	public List<SkuDetails> getAllSkus() { return m_Skus; }

	public List<Purchase> getAllPurchases() { return m_Purchases; }
}
