package com.bravivel.InAppPurchaseHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;

/**
 * A product's store listing, read from the billing service's JSON.
 */
public class SkuDetails
{
	private final String m_Sku;
	private final String m_FormattedPrice;
	private final long m_PriceMicros;
	private final String m_CurrencyCode;
	private final String m_Description;

	public SkuDetails(String ao_Json) throws JSONException
	{
		JSONObject oJSON = new JSONObject(ao_Json);
		m_Sku = oJSON.getString("productId");
		m_FormattedPrice = oJSON.getString("price");
		// The price in millionths of the currency unit: 990000 means 0.99.
		m_PriceMicros = oJSON.getLong("price_amount_micros");
		m_CurrencyCode = oJSON.getString("price_currency_code");
		// The description is optional; when it is absent this is the empty string.
		m_Description = oJSON.optString("description");
	}

	public String getSku() { return m_Sku; }

	/** The plain amount, such as "0.99". */
	public String getPrice() { return BigDecimal.valueOf(m_PriceMicros, 6).stripTrailingZeros().toPlainString(); }

	/** The currency sign as the formatted price shows it, such as "$" or "€". */
	public String getCurrencySymbol() { return m_FormattedPrice.replaceAll("[\\d.,\\s\\u00a0\\u202f]", ""); }

	public String getCurrencyCode() { return m_CurrencyCode; }

	/** The price as the store shows it, such as "$0.99". */
	public String getFormattedPrice() { return m_FormattedPrice; }

	public String getDescription() { return m_Description; }
}
