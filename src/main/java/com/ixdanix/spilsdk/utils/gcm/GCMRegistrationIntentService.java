package com.ixdanix.spilsdk.utils.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;

import com.google.android.gms.iid.InstanceID;
import com.ixdanix.spilsdk.utils.logging.LoggingUtil;

import java.io.IOException;
import java.util.Random;

public class GCMRegistrationIntentService extends IntentService
{
	private static final String TAG = "GCM_RegIntentService";
	// how many times do we retry?
	private static final int MAX_ATTEMPTS = 5;
	// start with a backoff of 2 seconds
	private static final int BACKOFF_MILLI_SECONDS = 2000;
	private static final Random random = new Random();

	private static final String[] TOPICS =
	{ "global" };

	public static String REGISTRATION_COMPLETE = "complete";

	public static String REGISTRATION_FAIL = "fail";

	public static String SENT_TOKEN_TO_SERVER = "send_token_to_server";

	public GCMRegistrationIntentService()
	{
		super(TAG);
	}

	@Override
	protected void onHandleIntent(Intent intent)
	{
		LoggingUtil.v("Called GCMRegistrationIntentService.onHandleIntent(Intent intent)");
		
		// Read from the preferences file named after the package, which GCMUtils also uses for the
		// stored token.
		SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);

		String projectID = null;
		try
		{
			// getExtras() returns null when the intent has no extras; the NullPointerException is
			// caught and the saved preference is used instead.
			projectID = intent.getExtras().getString("projectID", null);

		}
		catch (NullPointerException e)
		{
			e.printStackTrace();
		}

		if (projectID == null)
		{
			projectID = sharedPreferences.getString("projectID", null);
		}

		// Without a project ID nothing happens, and no completion broadcast is sent.
		if (projectID != null)
		{
			boolean registered = false;
			try
			{
				InstanceID instanceID = InstanceID.getInstance(this);
				
				// store attempts count
				int attempts = 1;
				
				// time to wait before the next request after a failure
			    long backoff = BACKOFF_MILLI_SECONDS + random.nextInt(250);
				
				final String scope = "GCM";
				String token = null;
				
				// Try to get a new GCM ID from Google
				for(;attempts <= MAX_ATTEMPTS; attempts++)
				{
					try
					{
						token = instanceID.getToken(projectID, scope, null);
						// A null token without an exception is retried at once, with no sleep.
						if(token != null)
						{
							// break retry loop
							break;
						}
					}
					catch (IOException e)
					{
						LoggingUtil.e("error registering new gcm " + e.getMessage());
						
						// no waiting after the last attempt
						if(attempts != MAX_ATTEMPTS)
						{
							// wait until next retry
							try
							{
								Thread.sleep(backoff);
							}
							catch (InterruptedException inte)
							{
								// Restores the interrupt flag so the caller can still see it; the
								// loop goes on anyway.
								Thread.currentThread().interrupt();
							}
						}
					}
				}
				
				/**
				 * Check whether a token was obtained
				 */
				if(token != null)
				{
					LoggingUtil.i("Received GCM Registration Token: "+token+" after "+attempts+" attempts");
					
					/**
					 * Store the new token
					 */
					GCMUtils.storeGCM(this, token);
					registered = true;

				}
				else
				{
					LoggingUtil.e("Unable to fetch GCM token. whats wrong?");
				}

			}
			catch (Exception e)
			{
				LoggingUtil.d("Failed to complete token refresh: " + e);
			}
			
			// Broadcast that registration has completed or failed, unless coming from a token refresh.
			if (intent.getBooleanExtra("onTokenRefresh", false))
			{
				LoggingUtil.d("coming from a token refresh. do not start anything");
			}
			else
			{
				LoggingUtil.d(registered ? "send registration complete" : "send registration fail");
				Intent registrationResult = new Intent(registered ? REGISTRATION_COMPLETE : REGISTRATION_FAIL);
				LocalBroadcastManager.getInstance(this).sendBroadcast(registrationResult);
			}
		}
	}
}
