package com.bravivel.InAppPurchaseHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as the billing service reports it: its JSON data and the store's signature of it.
 */
public class Purchase
{
	private final String m_OriginalJson;
	private final String m_Signature;
	private final String m_Sku;
	private final String m_Token;

	public Purchase(String ao_Json, String ao_Signature) throws JSONException
	{
		// Parsed first, so malformed JSON or a missing productId or purchaseToken throws before
		// any field is set.
		JSONObject oJSON = new JSONObject(ao_Json);
		// Kept unparsed, because the signature covers these exact characters.
		m_OriginalJson = ao_Json;
		m_Signature = ao_Signature;
		m_Sku = oJSON.getString("productId");
		m_Token = oJSON.getString("purchaseToken");
	}

	public String getSku() { return m_Sku; }

	public String getToken() { return m_Token; }

	public String getSignature() { return m_Signature; }

	public String getOriginalJson() { return m_OriginalJson; }
}
