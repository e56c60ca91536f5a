package com.ixdanix.spilsdk.web.dailybonus;

import com.ixdanix.spilsdk.utils.error.ErrorCodes;

/**
 * Implemented by the host app. A registered listener receives every daily bonus event in place of
 * Unity, and method names match the Unity message names.
 */
public interface OnDailyBonusListener {

	/**
	 * This method will be called whenever an error occurs during the DailyBonus processes
	 * @param reason ErrorCodes enum value that identifies the specific error 
	 */
	public void DailyBonusError(ErrorCodes reason);
	
	/**
	 * This method will be called whenever the user collects the DailyBonus and a reward has been granted
	 * @param rewardsData JSON string containing the data
	 */
	public void DailyBonusReward(String rewardsData);
	
	/** This method will be called whenever the user can't collect his DailyBonus
	 */
	public void DailyBonusNotAvailable();
	
	/** This method will be called whenever the DailyBonus interface is opened
	 */
	public void DailyBonusOpen();
	
	/** This method will be called whenever the DailyBonus interface is closed
	 */
	public void DailyBonusClosed();
	
}
