/*
 * Routes daily bonus notifications either to an OnDailyBonusListener given at construction or,
 * when there is none, to Unity. Unity messages go through UnityPlayer.UnitySendMessage to an
 * object named SpilSDK, using a method named after the notification. Error and reward payloads are
 * wrapped in JSON objects, and the other notifications send an empty string. If the Unity player
 * class is missing at runtime, the NoClassDefFoundError is caught and only a verbose log line is
 * written, so without a listener or Unity every notification is dropped.
 */
package com.ixdanix.spilsdk.web.dailybonus;

import com.ixdanix.spilsdk.utils.error.ErrorCodes;
import com.ixdanix.spilsdk.utils.logging.LoggingUtil;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class DailyBonusCallbacks {

	/**
	 * Set only by the constructors, so each instance keeps one delivery route for all
	 * notifications.
	 */
	private OnDailyBonusListener dailyBonusListener;
	
	public DailyBonusCallbacks(OnDailyBonusListener listener){
		this.dailyBonusListener = listener;
	}
	
	public DailyBonusCallbacks(){
		this.dailyBonusListener = null;
	}
	
	/** 
	 * Method called in all errors that occur during Daily Bonus workflow.
	 */
	public void dailyBonusError(ErrorCodes reason){
		LoggingUtil.v("Web data error with reason: " + reason);

		if(dailyBonusListener != null){
			dailyBonusListener.DailyBonusError(reason);
		} else {
			try {
				// For example, the payload looks like {"id":…,"name":…,"message":…}, taking all
				// three values from the ErrorCodes constant.
				JSONObject error = new JSONObject();
				error.put("id", reason.getId());
				error.put("name", reason.getName());
				error.put("message", reason.getMessage());
				UnityPlayer.UnitySendMessage("SpilSDK", "DailyBonusError", error.toString());
			} catch (NoClassDefFoundError | JSONException e) {
				LoggingUtil.v("You need to register the DailyBonusListener in order to receive information or something went wrong with Unity");
			}
		}
	}
	
	/**
	 * Method called when closing the web view regardless of the completion method.
	 */
	public void dailyBonusClosed(){
		if(dailyBonusListener != null){
			dailyBonusListener.DailyBonusClosed();
		} else {
			try {
				UnityPlayer.UnitySendMessage("SpilSDK", "DailyBonusClosed", "");
			} catch (NoClassDefFoundError e) {
				LoggingUtil.v("You need to register the DailyBonusListener in order to receive information or something went wrong with Unity");
			}
		}
	}
	
	/**
	 * Method called when a daily bonus reward is passed on.
	 */
	public void dailyBonusReward(String reward){
		if(dailyBonusListener != null){
			dailyBonusListener.DailyBonusReward(reward);		
		} else {
			try {
				JSONObject message = new JSONObject();				
				// The reward string is stored as a JSON string value, not parsed. A JSON array of
				// rewards therefore arrives as {"data":"[…]"} with its quotes escaped, and Unity
				// must parse it twice.
				message.put("data", reward);
				UnityPlayer.UnitySendMessage("SpilSDK", "DailyBonusReward", message.toString());
			} catch (NoClassDefFoundError | JSONException e) {
				LoggingUtil.v("You need to register the DailyBonusListener in order to receive information or something went wrong with Unity");
			}
		}
	}
	
	/**
	 * Method called when daily bonus is not available.
	 */
	public void dailyBonusNotAvailable(){
		if(dailyBonusListener != null){
			dailyBonusListener.DailyBonusNotAvailable();
		} else {
			try {
				UnityPlayer.UnitySendMessage("SpilSDK", "DailyBonusNotAvailable", "");
			} catch (NoClassDefFoundError e) {
				LoggingUtil.v("You need to register the DailyBonusListener in order to receive information or something went wrong with Unity");
			}
		}
	}
	
	/**
	 * Method called when the daily bonus web view is opened.
	 */
	public void dailyBonusOpen(){
		if(dailyBonusListener != null){
			dailyBonusListener.DailyBonusOpen();
		} else {
			try {
				UnityPlayer.UnitySendMessage("SpilSDK", "DailyBonusOpen", "");
			} catch (NoClassDefFoundError e) {
				LoggingUtil.v("You need to register the DailyBonusListener in order to receive information or something went wrong with Unity");
			}
		}
	}
}
