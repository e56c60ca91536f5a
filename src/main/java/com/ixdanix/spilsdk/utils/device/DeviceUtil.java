package com.ixdanix.spilsdk.utils.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ixdanix.spilsdk.SpilSdk;
import com.ixdanix.spilsdk.events.Event;
import com.ixdanix.spilsdk.utils.logging.LoggingUtil;

public class DeviceUtil
{
	private static String APP_VERSION = "appVersion";

	// Declare enum of possible app starts
	enum AppStart
	{
		FIRST_TIME, UPDATE, NORMAL;
	};

	// ** Default Constructor **//
	public DeviceUtil() {}

	/**
	 * Reads the stored version code, classifies the start, then always overwrites the stored code
	 * with the current one, so a later call in the same install sees NORMAL.
	 */
	private static AppStart checkAppStart(Context context)
	{
		LoggingUtil.v("Called RegisterDevice.checkAppStart(Context context)");
		
		AppStart appStart = AppStart.NORMAL; // Assume app is normal state

		try
		{
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),0);
			SharedPreferences sharedPreferences = SpilSdk.getInstance(context).getSharedPreferences();

			// -1 marks "no version stored yet" and is what triggers the first-time check.
			int lastVersionCode = sharedPreferences.getInt(APP_VERSION, -1);
			int currentVersionCode = packageInfo.versionCode;
			
			LoggingUtil.d("current version code "+currentVersionCode + " previous vc "+lastVersionCode);

			// Classify before saving the new code; saving first would make every start look
			// NORMAL.
			appStart = checkVersionCode(context, currentVersionCode, lastVersionCode);
			SpilSdk.getInstance(context).getSharedPreferences().edit().putInt(APP_VERSION, currentVersionCode).apply();
		}
		catch (PackageManager.NameNotFoundException e)
		{
			LoggingUtil.w("Unable to determine current app version from pacakge manager. Defenisvely assuming normal app start.");
		}
		return appStart;
	}

	/**
	 * Determine if this the first time the app is started, the app is started
	 * after an app update or a simple app start.
	 * @param currentVersionCode version code of the running app
	 * @param lastVersionCode version code stored on last startup, or -1 if none
	 * @return the kind of app start
	 */
	private static AppStart checkVersionCode(Context context,int currentVersionCode, int lastVersionCode)
	{
		LoggingUtil.v("Called RegisterDevice.checkVersionCode(int currentVersionCode, int lastVersionCode)");
		
		AppStart checkedReturn = AppStart.NORMAL;

		// check if sdk has been installed
		SharedPreferences sharedPreferences = SpilSdk.getInstance(context).getSharedPreferences();
		// Defaults to true, so only the very first run with no stored flag counts as an install.
		boolean spilSdkInstall = sharedPreferences.getBoolean("spilSdkInstall", true);

		// A missing version code with the flag already cleared falls through to the comparison,
		// where -1 is less than any real code and yields UPDATE.
		if (lastVersionCode == -1 && spilSdkInstall)
		{
			// Cleared here so the install event is reported at most once, even if the version code
			// is later lost.
			SpilSdk.getInstance(context).getSharedPreferences().edit().putBoolean("spilSdkInstall", false).apply();
			
			checkedReturn = AppStart.FIRST_TIME;
		}
		else if (lastVersionCode < currentVersionCode)
		{
			checkedReturn = AppStart.UPDATE;
		}
		else if (lastVersionCode > currentVersionCode)
		{
			LoggingUtil.w("Current version code ("
					+ currentVersionCode
					+ ") is less then the one recognized on last startup ("
					+ lastVersionCode
					+ "). Defenisvely assuming normal app start.");
			checkedReturn = AppStart.NORMAL;
		}

		return checkedReturn;
	}


	/**
	 * Will determine if this is an update to the app or a first time it was started.
	 */
	public static void reportAppStatus(Context context)
	{
		LoggingUtil.v("Called RegisterDevice.reportAppStatus(Context context)");
		
		try
		{
			Event event = new Event();

			AppStart appStart = checkAppStart(context);

			if (appStart == AppStart.FIRST_TIME)
			{
				LoggingUtil.d("First time start");

				// install
				event.setName("install");

				// trigger the install event
				SpilSdk.getInstance(context).trackEvent(event,null);
			}
			else if (appStart == AppStart.UPDATE)
			{
				LoggingUtil.d("Update start ");

				// update
				event.setName("update");

				// trigger the update complete event
				SpilSdk.getInstance(context).trackEvent(event,null);
			}

			if (appStart == AppStart.NORMAL)
			{
				LoggingUtil.d("Normal start");
			}
			else
			{
				LoggingUtil.d("Special start");
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

}
