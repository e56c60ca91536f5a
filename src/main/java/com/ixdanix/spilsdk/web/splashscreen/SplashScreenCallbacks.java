/*
 * Sends splash-screen events either to a registered Java listener or, when none is set, to a Unity
 * object named "SpilSDK" through UnitySendMessage. Each method checks the listener first and uses
 * Unity only as the fallback. The fallback catches NoClassDefFoundError, so when the Unity classes
 * are absent the event is only logged and no exception escapes. Errors are sent to Unity as a JSON
 * string holding their id, name and message.
 */
package com.ixdanix.spilsdk.web.splashscreen;

import com.ixdanix.spilsdk.utils.error.ErrorCodes;
import com.ixdanix.spilsdk.utils.logging.LoggingUtil;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreenCallbacks {

	/**
	 * A null value selects the Unity route in every event method.
	 */
	private OnSplashScreenListener splashScreenListener = null;

	/**
	 * Leaves the listener null, so every event goes to Unity.
	 */
	public SplashScreenCallbacks() {
		splashScreenListener = null;
	}

	public SplashScreenCallbacks(OnSplashScreenListener splashScreenListener) {
		this.splashScreenListener = splashScreenListener;
	}

	public void splashScreenOpen() {
		if (splashScreenListener != null) {
			splashScreenListener.SplashScreenOpen();
		} else {
			try {
				// Events without data send an empty string as the message argument.
				UnityPlayer.UnitySendMessage("SpilSDK", "SplashScreenOpen", "");
			} catch (NoClassDefFoundError e)  {
				LoggingUtil.v("You need to register the SplashScreenListener in order to receive information or something went wrong with Unity");
			}
		}
	}

	public void splashScreenError(ErrorCodes error) {
		// Logged before dispatch, so the error is recorded on both the listener and the Unity
		// route.
		LoggingUtil.v("Web data error with reason: " + error);
		if (splashScreenListener != null) {
			splashScreenListener.SplashScreenError(error);
		} else {
			try {
				// The JSON payload is built only for the Unity route; a registered listener gets
				// the ErrorCodes object itself.
				JSONObject message = new JSONObject();
				message.put("id", error.getId());
				message.put("name", error.getName());
				message.put("message", error.getMessage());
				// The Unity method receiving errors is SplashScreenListener, not a name following
				// the event name as in the other methods.
				UnityPlayer.UnitySendMessage("SpilSDK", "SplashScreenListener", message.toString());
			} catch (NoClassDefFoundError e)  {
				LoggingUtil.v("You need to register the SplashScreenListener in order to receive information or something went wrong with Unity");
			} catch (JSONException e) {
				LoggingUtil.v("You need to register the SplashScreenListener in order to receive information or something went wrong with Unity");
			}
		}
	}

	public void splashScreenClosed() {
		if (splashScreenListener != null) {
			splashScreenListener.SplashScreenClosed();
		} else {
			try {
				UnityPlayer.UnitySendMessage("SpilSDK", "SplashScreenClosed", "");
			} catch (NoClassDefFoundError e)  {
				LoggingUtil.v("You need to register the SplashScreenListener in order to receive information or something went wrong with Unity");
			}
		}
	}

	public void splashScreenNotAvailable() {
		if (splashScreenListener != null) {
			splashScreenListener.SplashScreenNotAvailable();
		} else {
			try {
				UnityPlayer.UnitySendMessage("SpilSDK", "SplashScreenNotAvailable", "");
			} catch (NoClassDefFoundError e)  {
				LoggingUtil.v("You need to register the SplashScreenListener in order to receive information or something went wrong with Unity");
			}
		}
	}

	public void splashScreenOpenShop() {
		if (splashScreenListener != null) {
			splashScreenListener.SplashScreenOpenShop();
		} else {
			try {
				UnityPlayer.UnitySendMessage("SpilSDK", "SplashScreenOpenShop", "");
			} catch (NoClassDefFoundError e)  {
				LoggingUtil.v("You need to register the SplashScreenListener in order to receive information or something went wrong with Unity");
			}
		}
	}
	
}
