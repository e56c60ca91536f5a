package com.ixdanix.spilsdk.pushnotifications;

import com.ixdanix.spilsdk.utils.logging.LoggingUtil;
import com.unity3d.player.UnityPlayer;

/**
 * Told when a push notification's data arrives; the game registers it through the Builder. Sends to
 * Unity unless a subclass handles it.
 */
public class NotificationDataCallbacks {

    /**
     * @param data the notification's data, as JSON
     */
    public void notificationReceived(String data) {
        try {
            UnityPlayer.UnitySendMessage("SpilSDK", "NotificationReceived", data);
        } catch (NoClassDefFoundError e) {
            LoggingUtil.v("You need to register the NotificationDataCallbacks in order to receive information or something went wrong with Unity");
        }
    }
}
