package com.ixdanix.spilsdk.utils.gcm;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.ixdanix.spilsdk.utils.logging.LoggingUtil;

public class GCMUtils
{
	// Private class variables
	private static String TAG = "GcmUtilsSpilSDK";
	
	
	// Default Constructor
	public GCMUtils() {}


	/**
	 * Check for Google Play services <br>
	 * <br>
	 * Check to make sure that google Play is present. If the problem can be
	 * resolved by the user, an error dialog is shown on the calling activity.
	 *
	 * @return true if Google Play in good working order.
	 */
	public static boolean checkPlayServices(final Context context)
	{
		// context must be an Activity; anything else throws ClassCastException at the cast below.
		LoggingUtil.v("Called GCMUtils.checkPlayServices(final Context context)");
		
		final Activity activity = (Activity) context;
		final GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();

		final int resultCode = apiAvailability.isGooglePlayServicesAvailable(context);

		if(ConnectionResult.SUCCESS == resultCode)
		{
			return true;
		}
		else if(apiAvailability.isUserResolvableError(resultCode))
		{
			
			// The dialog is posted to the UI thread so this method can be called from any thread.
			// It still returns false right away, without waiting for the user.
			activity.runOnUiThread(new Runnable()
			{
				
				@Override
				public void run()
				{
					try
					{
						// 9000 is the request code for the dialog's result.
						apiAvailability.getErrorDialog(activity, resultCode, 9000).show();
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}	
			});
		}
		else
		{
			LoggingUtil.i("This device is not supported.");
		}
		
		return false;
	}

	public static String getGCMID(Context context)
	{
		LoggingUtil.v("Called GCMUtils.getGCMID(Context context)");
		
		//return from shared preferences
		SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		// Returns null until a token has been stored.
		return sharedPreferences.getString("gcm_id",null);
	}
	
	/**
	 * Store new GCM token for device in shared preferences
	 *
	 * @param context
	 * current context
	 * @param token
	 * token to store
	 */
	public static void storeGCM(Context context, String token)
	{
		LoggingUtil.v("Called GCMUtils.storeGCM(Context context, String token)");
		
		LoggingUtil.d("trying to store token");

		SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();

		// grab the current gcm id to compare with a potential new one
		String oldToken = sharedPreferences.getString("gcm_id", null);

		// Writes only when the new token is non-null and differs from the stored one; a null token
		// never clears an existing one.
		if (oldToken == null && token != null)
		{
			LoggingUtil.d("stored new token " + token);
			editor.putString("gcm_id", token);
			editor.apply();
		} 
		else if (oldToken != null && token != null && !oldToken.equals(token))
		{
			LoggingUtil.d("updated with new token " + token);
			editor.putString("gcm_id", token);
			editor.apply();
		} 
		else
		{
			LoggingUtil.d("no token changes needed");
		}
	}
}
