package com.bravivel;

import android.content.Intent;

// *************************************************************************************************
/**
 * Base class for objects receiving MainActivity lifecycle notifications. <br/>
 * Instances register themselves with the current MainActivity when created.<br/>
 */
public class MainActivityCallback
// *************************************************************************************************
{
    /**
     * Events supported by the Callbacks
     */
    public enum Event
    // *************************************************************************************************
    {
        EVENT_RESTART,          /**< Notification of on restart of the activity          */
        EVENT_START,            /**< Notification of on start of the activity            */
        EVENT_RESUME,           /**< Notification of on resume of the activity           */
        EVENT_PAUSE,            /**< Notification of on pause of the activity            */
        EVENT_STOP,             /**< Notification of on stop of the activity             */
        EVENT_DESTROY,          /**< Notification of on destroy of the activity          */
    }

    /**
     * Registers only if an activity already exists. Objects created earlier are never notified
     * unless registered later.
     */
    protected MainActivityCallback()
    // *************************************************************************************************
    {
        if(MainActivity.GetInstance() != null)
        {
            MainActivity.GetInstance().RegisterCallback(this);
        }
    }

    /**
     * Subclasses are not unregistered automatically; Release must be called to stop notifications.
     */
    public final void Release()
    // *************************************************************************************************
    {
        if(MainActivity.GetInstance() != null)
        {
            MainActivity.GetInstance().UnregisterCallback(this);
        }
    }

    public final boolean IsRegsitered()
    // *************************************************************************************************
    {
        // Reports false when there is no activity.
        return (MainActivity.GetInstance() != null) ? MainActivity.GetInstance().IsCallbackRegistered(this) : false;
    }

    /**
     * This function is called when the activity restarts
     */
    public void OnRestart()
    // *************************************************************************************************
    {
    }

    /**
     * This function is called when the activity starts
     */
    public void OnStart()
    // *************************************************************************************************
    {
    }

    /**
     * This function is called when the activity resumes
     */
    public void OnResume()
    // *************************************************************************************************
    {
    }

    /**
     * This function is called when the activity pauses
     */
    public void OnPause()
    // *************************************************************************************************
    {
    }

    /**
     * This function is called when the activity stops
     */
    public void OnStop()
    // *************************************************************************************************
    {
    }

    /**
     * This function is called when the activity is destroyed
     */
    public void OnDestroy()
    // *************************************************************************************************
    {
    }

    /**
     * This function is called in case the activity is started with a result.
     * @param ai_RequestCode The request code passed when starting the activity
     * @param ai_ResultCode The result code of the activity
     * @param ao_Data The data passed by the activity
     */
    public void OnActivityResult(int ai_RequestCode, int ai_ResultCode, Intent ao_Data)
    // *************************************************************************************************
    {
    }

    /**
     * Called with the result of a permission request.
     * @return true if the request was handled by this callback
     */
    public boolean OnRequestPermissionsResult(int ai_RequestCode, String[] ao_Permissions, int[] ai_GrantResults)
    // *************************************************************************************************
    {
        // By default a callback does not consume permission results, so later callbacks still
        // receive them.
        return false;
    }
}
