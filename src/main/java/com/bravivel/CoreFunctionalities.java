/*
 * Static bridge that Unity calls to show a rate-this-app dialog, report whether music volume is
 * zero, and check or request runtime permissions. Answers go back through
 * MainActivity.SendUnityMessage to the game object name stored by CoreFunctionalities_Init, so
 * Init must run before the other calls. The picker, fetch and save-to-album methods return false
 * and do nothing else. A permission request is handed to AskForPermissionClass, whose callback
 * sends the result later.
 */
package com.bravivel;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

// *************************************************************************************************
/**
 * CoreFunctionalities
 */
public class CoreFunctionalities
// *************************************************************************************************
{
	/**
	 * Target game object name shared by every message sent here and handed to
	 * AskForPermissionClass; it stays null until Init runs.
	 */
	static private String m_CoreFunctionalitiesGO;

	public static void CoreFunctionalities_Init(String ao_GameObjectName)
    // *************************************************************************************************
	{
		m_CoreFunctionalitiesGO = ao_GameObjectName;
	}

	public static void CoreFunctionalities_ShowRateThisApp(final String ao_Title, final String ao_Message, final String ao_OKText, final String ao_CancelText, final String ao_AppID)
	// *************************************************************************************************
	{
		// Dialog work is posted to the UI thread, so this method returns at once and the answer
		// reaches Unity later as a "RateThisAppResult" message.
		MainActivity.GetInstance().runOnUiThread(new Runnable()
		{
			public void run()
			{
				// Create the intermediate question dialog
				AlertDialog.Builder oDialogBuilder = new AlertDialog.Builder(MainActivity.GetInstance());
				oDialogBuilder.setMessage(ao_Message);
				oDialogBuilder.setTitle(ao_Title);
				oDialogBuilder.setPositiveButton(ao_OKText, new DialogInterface.OnClickListener()
				{
					// YES is sent before the store is opened, so Unity receives YES even when no
					// app can handle the store link.
					public void onClick(DialogInterface ao_Dialog, int id)
					{
						//pass callback to unity
						MainActivity.GetInstance().SendUnityMessage(m_CoreFunctionalitiesGO, "RateThisAppResult", "YES");
						//now open the google play app, if the device has one
						try
						{
							MainActivity.GetInstance().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ao_AppID)));
						}
						catch (ActivityNotFoundException e)
						{
							// no store app: there is nothing to open
						}
						ao_Dialog.dismiss();
					}
				});
				oDialogBuilder.setNegativeButton(ao_CancelText, new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface ao_Dialog, int id)
					{
						//only pass the callback
						MainActivity.GetInstance().SendUnityMessage(m_CoreFunctionalitiesGO, "RateThisAppResult", "NO");

						ao_Dialog.dismiss();
					}
				});

				// Back press or touch outside the dialog cancels it, and Unity gets "NO" just as
				// it does for the cancel button.
				oDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener()
				{
					public void onCancel(DialogInterface ao_Dialog)
					{
						//only pass the callback
						MainActivity.GetInstance().SendUnityMessage(m_CoreFunctionalitiesGO, "RateThisAppResult", "NO");
						ao_Dialog.dismiss();
					}
				});
				AlertDialog oDialog = oDialogBuilder.create();
				oDialog.show();
			}
		});
	}

	/**
	 * Reads the music stream volume on the caller's thread rather than any hardware switch: volume
	 * 0 sends "Mute_State" with "true", any other level sends "false".
	 */
	public static void CoreFunctionalities_DetectMuteSwitch()
    // *************************************************************************************************
	{
		AudioManager audio = (AudioManager) MainActivity.GetInstance().getSystemService(Context.AUDIO_SERVICE);
		int iVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);

		if (iVolume == 0)
		{
			MainActivity.GetInstance().SendUnityMessage(m_CoreFunctionalitiesGO, "Mute_State", "true");
		}
		else
		{
			MainActivity.GetInstance().SendUnityMessage(m_CoreFunctionalitiesGO, "Mute_State", "false");
		}
	}

	/**
	 * Returns false with no side effect; the image methods below do the same.
	 */
	public static boolean CoreFunctionalities_OpenMoviePicker(float af_MovieLength)
    // *************************************************************************************************
	{
		return false;
	}

	public static boolean CoreFunctionalities_OpenImagePicker()
    // *************************************************************************************************
	{
		return false;
	}

	public static boolean CoreFunctionalities_OpenMultiImagePicker(int ai_MaxSelectCount)
    // *************************************************************************************************
	{
		return false;
	}

	public static boolean CoreFunctionalitites_FetchImage(String ao_ImageURI)
    // *************************************************************************************************
	{
		return false;
	}

	public static boolean CoreFunctionalitites_SaveImageToAlbum(String ao_ImageFilename)
    // *************************************************************************************************
	{
		return false;
	}

	/**
	 * Three outcomes: already granted returns true and sends granted:true only when the dialog
	 * flag is set; not granted with the flag starts the system prompt and returns true, with the
	 * answer arriving later through AskForPermissionClass; not granted without the flag returns
	 * false and sends nothing.
	 */
	public static boolean CoreFunctionalitites_RequestPermission(String ao_PermissionName, boolean ab_OpenPermissionDialog)
    // *************************************************************************************************
	{
		boolean bReturn = true;
		int iPermissionCheck = ContextCompat.checkSelfPermission(MainActivity.GetInstance(), ao_PermissionName);

		if (iPermissionCheck == PackageManager.PERMISSION_GRANTED)
		{
			if(ab_OpenPermissionDialog) {
				MainActivity.GetInstance().SendUnityMessage
						(
								m_CoreFunctionalitiesGO,
								"Permission", "{\"name\":\"" + ao_PermissionName + "\",\"granted\":true}"
						);
			}
		} else if (ab_OpenPermissionDialog) {
			// The object name is set before the request so the later result message goes to the
			// same game object as this call's other messages.
			AskForPermissionClass.GetInstance().SetGOName(m_CoreFunctionalitiesGO);
			ActivityCompat.requestPermissions(MainActivity.GetInstance(),
					new String[]{ao_PermissionName},
					AskForPermissionClass.MY_PERMISSIONS_REQUEST_CODE);
		} else {
			bReturn = false;
		}

		return bReturn;
	}
}
