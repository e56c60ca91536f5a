package com.bravivel.InAppPurchaseHelper;

/**
 * The outcome of a billing operation: a response code of the billing service (0 is success, see
 * IInAppBillingService) and a message.
 */
public class IabResult
{
	private final int m_Response;
	private final String m_Message;

	public IabResult(int ai_Response, String ao_Message)
	{
		m_Response = ai_Response;
		m_Message = ao_Message;
	}

	/**
	 * Only response 0 is success; the helper's negative codes and every service error count as
	 * failures.
	 */
	public boolean isSuccess() { return m_Response == 0; }

	public boolean isFailure() { return !isSuccess(); }

	public int getResponse() { return m_Response; }

	public String getMessage() { return m_Message; }

	@Override
	public String toString() { return "IabResult: " + m_Message + " (response " + m_Response + ")"; }
}
