package com.ixdanix.spilsdk.utils.gcm;

import android.content.Context;
import android.content.Intent;

import com.ixdanix.spilsdk.utils.logging.LoggingUtil;

public class RegisterDevice
{
	public static String TAG = "SpilSDK";

	public RegisterDevice() {}

	/**
	 * Registration runs in GCMRegistrationIntentService, and only when Play Services is usable and
	 * a project ID is given. Exceptions, such as a non-Activity context, are printed and
	 * swallowed.
	 */
	public static void register(final Context context, final String projectID)
	{
		LoggingUtil.v("Called RegisterDevice.register(final Context context, final String projectID)");
		
		try
		{
			//if GooglePlay services are not available
			if (!GCMUtils.checkPlayServices(context))
			{
				//inform that Google Play is not available
				LoggingUtil.d("Google Play Services are not present on the device");
			}
			//project ID was not set
			else if (projectID == null)
			{
				LoggingUtil.d("Project Id not set! GCM key will not be recieved!");
			}
			else // Register the device!
			{
				LoggingUtil.d("Registering device with project id: " + projectID);

				// Register with GCM.
				Intent intent = new Intent(context, GCMRegistrationIntentService.class);
				intent.putExtra("projectID", projectID);
				context.startService(intent);
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
