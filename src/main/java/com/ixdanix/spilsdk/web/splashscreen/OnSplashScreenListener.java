package com.ixdanix.spilsdk.web.splashscreen;

import com.ixdanix.spilsdk.utils.error.ErrorCodes;

/**
 * Implementations receive the splash screen events in place of the Unity messages that
 * SplashScreenCallbacks sends otherwise.
 */
public interface OnSplashScreenListener {
	
	/**
	 * Splash screen open
	 */
	public void SplashScreenOpen();
	
	/**
	 * Splash screen error
	 */
	public void SplashScreenError(ErrorCodes error);
	
	/**
	 * Splash screen closed
	 */
	public void SplashScreenClosed();
	
	/**
	 * Splash screen not available
	 */
	public void SplashScreenNotAvailable();
	
	/**
	 * Splash screen open shop
	 */
	public void SplashScreenOpenShop();

}
