/*
 * Receives the results of runtime-permission requests that the activity passes on, and reports
 * each permission's outcome to a Unity game object as a small JSON message. One instance is
 * created lazily and shared. Its base constructor registers it with the current activity, if one
 * exists, so it joins the activity's callback loop. The target object name must be set with
 * SetGOName before results arrive, and CoreFunctionalities sets it just before each request.
 */
package com.bravivel;

import android.content.pm.PackageManager;

// *************************************************************************************************
/**
 * AskForPermissionClass
 */
public class AskForPermissionClass extends MainActivityCallback
// *************************************************************************************************
{
	// static members
	public static int MY_PERMISSIONS_REQUEST_CODE = 305414945;
	static private AskForPermissionClass mso_Instance = null;
	// members
	private String mo_GOName = "";

	/**
	 * The first call creates the instance; the activity gets it as a callback only if the activity
	 * exists at that moment.
	 */
	public static AskForPermissionClass GetInstance()
    // *************************************************************************************************
	{
		if (mso_Instance == null)
		{
			mso_Instance = new AskForPermissionClass();
		}
		return mso_Instance;
	}

	public void SetGOName(String ao_GOName)
    // *************************************************************************************************
	{
		mo_GOName = ao_GOName;
	}

	@Override
    // --------------------------------------------------------------------------
    public boolean OnRequestPermissionsResult(int ai_RequestCode, String[] ao_Permissions, int[] ai_GrantResults)
    // *************************************************************************************************
    {
        // Returning true only for this request code makes the activity stop its callback loop
        // here; other codes go on to later callbacks.
        if (ai_RequestCode == MY_PERMISSIONS_REQUEST_CODE)
        //---------------------------------------------------
        {
            // Each permission is paired with the grant result at the same index, and one
            // "Permission" message is sent per entry, e.g.
            // {"name":"android.permission.CAMERA","granted":false} when denied.
            for (int iCmpt=0; iCmpt<ao_Permissions.length; iCmpt++)
            {
                if (ai_GrantResults[iCmpt] == PackageManager.PERMISSION_GRANTED)
                {
                    MainActivity.GetInstance().SendUnityMessage
                    (
                        mo_GOName,
                        "Permission", "{\"name\":\"" + ao_Permissions[iCmpt] + "\",\"granted\":true}"
                    );
                }
                else
                {
                    MainActivity.GetInstance().SendUnityMessage
                    (
                        mo_GOName,
                        "Permission", "{\"name\":\"" + ao_Permissions[iCmpt] + "\",\"granted\":false}"
                    );
                }

            }
            return true;
        }
        return false;
    }
}
