package com.bravivel.InAppPurchaseHelper;

/**
 * Thrown by a synchronous billing operation that failed; its message is the failing result.
 */
public class IabException extends Exception
{
	/**
	 * The result's toString, with its message and response code, becomes the exception message.
	 */
	public IabException(IabResult ao_Result)
	{
		super(ao_Result.toString());
	}
}
