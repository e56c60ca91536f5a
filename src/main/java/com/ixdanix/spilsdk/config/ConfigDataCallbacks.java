package com.ixdanix.spilsdk.config;

import com.ixdanix.spilsdk.utils.logging.LoggingUtil;
import com.unity3d.player.UnityPlayer;

/**
 * Told when a config answer has been stored. Sends to Unity unless a subclass handles it.
 */
public class ConfigDataCallbacks {

    public void configDataUpdated() {
        // Without the Unity classes the send throws NoClassDefFoundError; catching it means a
        // build without Unity only logs.
        try {
            UnityPlayer.UnitySendMessage("SpilSDK", "ConfigUpdated", "");
        } catch (NoClassDefFoundError e) {
            LoggingUtil.v("You need to register the ConfigDataCallbacks in order to receive information or something went wrong with Unity");
        }
    }
}
