/*
 * Turns each incoming push message into a response event for the SDK to process. A bundle without
 * a "message" key is only logged, and any exception while building or processing the event is
 * caught and printed, never rethrown.
 */
package com.ixdanix.spilsdk.utils.gcm;

import android.os.Bundle;

import com.google.android.gms.gcm.GcmListenerService;
import com.ixdanix.spilsdk.SpilSdk;
import com.ixdanix.spilsdk.events.response.ResponseEvent;
import com.ixdanix.spilsdk.utils.logging.LoggingUtil;

public class GCMListenerService extends GcmListenerService
{
	private String TAG = "SpilSDKGCMHandler";

	@Override
	public void onMessageReceived(String from, Bundle bundle)
	{
		LoggingUtil.v("Called GCMListenerService.onMessageReceived(String from, Bundle extras)");
		
		LoggingUtil.d("handle incoming notification");

		if(!bundle.containsKey("message"))
		{
			LoggingUtil.e("no message found in message");
		}
		else
		{
			try
			{
				//get message and build object
				String message = bundle.getString("message");
				// The parsed event goes to the SDK instance fetched with the application context,
				// not the service's own context.
				ResponseEvent responseEvent = ResponseEvent.Build(message);
				
				//send message to handler
				SpilSdk.getInstance(this.getApplicationContext()).processResponseEvent(responseEvent,null);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
}
