package com.bravivel;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ixdanix.spilsdk.activities.SpilUnityActivity;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

// *************************************************************************************************
/**
 * MainActivity
 */
public class MainActivity extends SpilUnityActivity
// *************************************************************************************************
{
	static final String         LOGNAME = "MainActivity";
	private boolean             m_EnableLog = true;
	/**
	 * Set in onCreate and cleared in onDestroy. Static helpers and callback constructors see null
	 * outside that window.
	 */
	private static MainActivity mso_Instance = null;
	private static String       mso_PersistentDirectory = null;
	private Method              m_UnitySendMessage;
	/**
	 * Set to null in onDestroy, so lifecycle or registration calls after that would throw.
	 */
	private ArrayList<MainActivityCallback> m_CallbackList = new ArrayList<MainActivityCallback>();

	public static MainActivity GetInstance()
    // *************************************************************************************************
	{
		return mso_Instance;
	}

	@Override
	protected void onNewIntent(Intent ao_Intent)
	// *************************************************************************************************
    {
		// keep the latest intent so that getIntent() returns it
        super.onNewIntent(ao_Intent);
        setIntent(ao_Intent);
    }

	public void EnableLogging(boolean ab_Flag)
	// *************************************************************************************************
	{
		m_EnableLog=ab_Flag;
	}

	public boolean IsLoggingEnabled()
    // *************************************************************************************************
	{
		return m_EnableLog;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
    // *************************************************************************************************
	{
		// Published before super.onCreate, so anything built during the superclass startup can
		// already find this activity and register callbacks.
		mso_Instance = this;

		try
		{
			// UnityPlayer is looked up by reflection. If it is absent, m_UnitySendMessage stays
			// null and SendUnityMessage does nothing.
			Class<?> oUnityClass = Class.forName("com.unity3d.player.UnityPlayer");
			m_UnitySendMessage = oUnityClass.getMethod("UnitySendMessage", String.class, String.class, String.class);
		}
		catch(ClassNotFoundException e)
		{
			LogError(LOGNAME, "Could not find the unity player class");
		}
		catch(Exception e)
		{
			LogError(LOGNAME, "Unknown exception: "+e.getMessage());
		}

		super.onCreate(savedInstanceState);
	}


	@Override
	protected void onStart()
	// *************************************************************************************************
	{
		super.onStart();
		// Callbacks are notified after the superclass on start, restart and resume, but before it
		// on pause, stop and destroy. Callbacks therefore always run while the activity is still
		// active.
		for(int iCmpt=0; iCmpt<m_CallbackList.size(); iCmpt++)
		{
			m_CallbackList.get(iCmpt).OnStart();
		}
	}

	@Override
	protected void onRestart()
	// *************************************************************************************************
	{
		super.onRestart();
		for(int iCmpt=0; iCmpt<m_CallbackList.size(); iCmpt++)
		{
			m_CallbackList.get(iCmpt).OnRestart();
		}
	}

	@Override
	public void onResume()
    // *************************************************************************************************
	{
		super.onResume();
		for(int iCmpt=0; iCmpt<m_CallbackList.size(); iCmpt++)
		{
			m_CallbackList.get(iCmpt).OnResume();
		}
	}

	@Override
	// --------------------------------------------------------------------------
	public void onPause()
	// *************************************************************************************************
	{
		for(int iCmpt=0; iCmpt<m_CallbackList.size(); iCmpt++)
		{
			m_CallbackList.get(iCmpt).OnPause();
		}
		// callbacks are notified before the superclass pauses
		super.onPause();
	}

	@Override
	protected void onStop()
	// *************************************************************************************************
	{
		for(int iCmpt=0; iCmpt<m_CallbackList.size(); iCmpt++)
		{
			m_CallbackList.get(iCmpt).OnStop();
		}
		super.onStop();
	}


	@Override
	public void onDestroy()
	// *************************************************************************************************
	{
		for(int iCmpt=0; iCmpt<m_CallbackList.size(); iCmpt++)
		{
			m_CallbackList.get(iCmpt).OnDestroy();
		}
		// Every callback gets OnDestroy before the list is dropped. Callbacks must not register or
		// unregister during this loop.
		m_CallbackList.clear();
		m_CallbackList=null;
		mso_Instance = null;

		super.onDestroy();
	}

	@Override
    // --------------------------------------------------------------------------
    public void onBackPressed()
    // *************************************************************************************************
    {
		super.onBackPressed();
	}

	/**
     * Method called when an activity started for a result returns. Forwards the result
     * to all registered callbacks, then to the superclass.
     *
     * @param ai_RequestCode The request code identifier passed in to startActivityForResultMethod
     * @param ai_ResultCode The code identifying the result (RESULT_CANCEL, or RESULT_OK)
     * @param ao_Data The intent parameters containing additional information.
     */
	@Override
    // --------------------------------------------------------------------------
    public void onActivityResult(int ai_RequestCode, int ai_ResultCode, Intent ao_Data)
    // *************************************************************************************************
    {
		//Forward the result to all registered callbacks
        for(int iCmpt=0; iCmpt<m_CallbackList.size(); iCmpt++)
        {
            m_CallbackList.get(iCmpt).OnActivityResult(ai_RequestCode, ai_ResultCode, ao_Data);
        }
		super.onActivityResult(ai_RequestCode, ai_ResultCode, ao_Data);
    }

	@Override
	// --------------------------------------------------------------------------
	public void onRequestPermissionsResult(int ai_RequestCode, String[] ao_Permissions, int[] ai_GrantResults)
	{
		// stop at the first callback that handles the request
		for(int iCmpt=0; iCmpt<m_CallbackList.size(); iCmpt++)
		{
			// The first callback that returns true ends the search. The superclass still gets the
			// result either way.
			if(m_CallbackList.get(iCmpt).OnRequestPermissionsResult(ai_RequestCode, ao_Permissions, ai_GrantResults))
			{
				break;
			}
		}
		super.onRequestPermissionsResult(ai_RequestCode, ao_Permissions, ai_GrantResults);
	}

	// *************************************************************************************************
	/**
	 *
	 * Global methods
	 */
	// *************************************************************************************************
    // --------------------------------------------------------------------------
    public void SendUnityMessage(String ao_GameObject, String ao_Message, String ao_Param)
    // *************************************************************************************************
	{
    	// A failed lookup in onCreate makes every message a silent no-op. Invocation failures are
    	// only logged.
    	if(m_UnitySendMessage != null)
		{
			try
			{
				// The Unity method is static, so null is passed as the target.
				m_UnitySendMessage.invoke(null, ao_GameObject, ao_Message, ao_Param);
			}
			catch(IllegalArgumentException e)
			{
				LogError(LOGNAME, "UnitySendMessage: IllegalArgumentException: "+e.getMessage());
			}
			catch(IllegalAccessException e)
			{
				LogError(LOGNAME, "UnitySendMessage: IllegalAccessException: "+e.getMessage());
			}
			catch(InvocationTargetException e)
			{
				LogError(LOGNAME, "UnitySendMessage: InvocationTargetException: "+e.getMessage());
			}

		}
	}


	/**
	 * Log Methods
	 * @param ao_LoggerName
	 * 		The name to log under
	 * @param ao_Message
	 * 		The message to log
	 */
	public void Log(String ao_LoggerName, String ao_Message)
	// *************************************************************************************************
	{
		if(m_EnableLog)
		{
			// A logger name already starting with "MainActivity" is used unchanged. Any other name
			// is prefixed, for example "Ads" becomes "MainActivity:Ads".
			if(ao_LoggerName.startsWith(LOGNAME))
			{
				Log.v( ao_LoggerName, ao_Message);
			}
			else
			{
				Log.v( LOGNAME + ":" + ao_LoggerName, ao_Message);
			}
		}
	}

	/**
	 * Log Methods
	 * @param ao_LoggerName
	 * 		The name to log under
	 * @param ao_Message
	 * 		The message to log
	 */
	public void LogWarning(String ao_LoggerName, String ao_Message)
	// *************************************************************************************************
	{
		if(m_EnableLog)
		{
			if(ao_LoggerName.startsWith(LOGNAME))
			{
				Log.w( ao_LoggerName, ao_Message);
			}
			else
			{
				Log.w( LOGNAME + ":" + ao_LoggerName, ao_Message);
			}
		}
	}

	/**
	 * Log Methods
	 * @param ao_LoggerName
	 * 		The name to log under
	 * @param ao_Message
	 * 		The message to log
	 */
	public void LogError(String ao_LoggerName, String ao_Message)
	// *************************************************************************************************
	{
		if(m_EnableLog)
		{
			if(ao_LoggerName.startsWith(LOGNAME))
			{
				Log.e( ao_LoggerName, ao_Message);
			}
			else
			{
				Log.e( LOGNAME + ":" + ao_LoggerName, ao_Message);
			}
		}
	}

	// *************************************************************************************************
	/**
	 * CALLBACK MANAGEMENT METHODS
	 *
	 * Registers a callback with this activity; returns false if it was already registered.
	 *
	 */
	// *************************************************************************************************
	public boolean RegisterCallback(MainActivityCallback ao_Callback)
    // *************************************************************************************************
	{
		// Duplicates are rejected, so each callback is notified at most once per event.
		if(m_CallbackList.contains(ao_Callback))
		{
			return false;
		}
		m_CallbackList.add(ao_Callback);
		return true;
	}

	/**
	 * CALLBACK MANAGEMENT
	 *
	 * Unregisters a callback from this activity; returns false if it was not registered.
	 */
	public boolean UnregisterCallback(MainActivityCallback ao_Callback)
    // *************************************************************************************************
	{
		if(!m_CallbackList.contains(ao_Callback))
		{
			return false;
		}
		m_CallbackList.remove(ao_Callback);
		return true;
	}

	/**
	 * Returns whether the callback is registered with this activity.
	 * @return
	 *      True if registered, false if not
	 */
	public boolean IsCallbackRegistered(MainActivityCallback ao_Callback)
    // *************************************************************************************************
	{
		return m_CallbackList.contains(ao_Callback);
	}

	public String GetApplicationTitle()
	// **************************************************
	{
		// Throws if the application has no label resource.
		return getString(this.getApplicationInfo().labelRes);
	}

	/**
	 * GetApplicationPackageName()
	 * This function returns the App Package Name
	 * @return String The package name of the app
	 */
	public String GetApplicationPackageName()
	// **************************************************
	{
		return getPackageName();
	}

	/**
	 * GetResourceID()
	 * This function returns the resource ID
	 * @param ao_ResourceName The string name of the resource
	 * @param ao_Type The type of resource ( eg: "string", "layout" )
	 * @return int The resource ID, or 0 if not found
	 */
	public int GetResourceID(String ao_ResourceName, String ao_Type)
	// **************************************************
	{
		// Resolved against this package only.
		return getResources().getIdentifier(ao_ResourceName, ao_Type, getPackageName());
	}

	public static int HWUtils_getFreeMemory(boolean ab_Log)
	// *************************************************************************************************
	{
		int iFreeMem = 0;
		if(mso_Instance != null)
		{
			ActivityManager.MemoryInfo oMI = new ActivityManager.MemoryInfo();
			ActivityManager oActivityMgr = (ActivityManager) mso_Instance.getSystemService(Context.ACTIVITY_SERVICE);
			oActivityMgr.getMemoryInfo(oMI);
			// availMem is a long in bytes; above what an int holds (about 2 GB) the answer stays at
			// Integer.MAX_VALUE. It returns 0 when no activity exists.
			iFreeMem = (int) Math.min(oMI.availMem, Integer.MAX_VALUE);
		}
		return iFreeMem;
	}

	/**
	 * GetApplicationPersistentDirectory()
	 *
	 * Returns the external files directory path of the application.
	 * @return String
	 *      The external file path, guaranteed to end with '/', or an empty string if unavailable
	 */
        public static String GetApplicationPersistentDirectory()
    // *************************************************************************************************
		{
                // Cached after the first call, including an empty result when external storage was
                // unavailable, so later calls never retry. It needs mso_Instance to be set on the
                // first call.
                if(mso_PersistentDirectory == null)
                {
                        File oExternal = mso_Instance.getExternalFilesDir(null);
                        if(oExternal != null)
                        {
                                mso_PersistentDirectory = oExternal.getAbsolutePath();
                                // The trailing slash lets callers append file names directly.
                                if(!mso_PersistentDirectory.endsWith("/"))
                                {
                                        mso_PersistentDirectory += "/";
                                }
                        }
                        else
                        {
                                mso_PersistentDirectory = "";
                        }
                }
                return mso_PersistentDirectory;
        }
}
