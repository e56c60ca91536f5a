package com.bravivel.InAppPurchaseHelper;

/**
 * Thrown by a synchronous billing operation that failed; carries the failing result.
 */
public class IabException extends Exception
{
	private final IabResult m_Result;

	public IabException(IabResult ao_Result)
	{
		super(ao_Result.toString());
		m_Result = ao_Result;
	}

	public IabResult getResult() { return m_Result; }
}
