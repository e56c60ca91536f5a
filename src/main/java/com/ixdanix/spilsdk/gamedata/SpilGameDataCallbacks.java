package com.ixdanix.spilsdk.gamedata;

import com.ixdanix.spilsdk.utils.logging.LoggingUtil;
import com.unity3d.player.UnityPlayer;

/**
 * Told when the game data (currencies, items, bundles, shop, promotions) has been stored. Sends to
 * Unity unless a subclass handles it.
 */
public class SpilGameDataCallbacks {

    public void gameDataAvailable() {
        // Without the Unity classes the send throws NoClassDefFoundError, which is caught, so the
        // call only logs.
        try {
            UnityPlayer.UnitySendMessage("SpilSDK", "SpilGameDataAvailable", "");
        } catch (NoClassDefFoundError e) {
            LoggingUtil.v("You need to register the SpilGameDataCallbacks in order to receive information or something went wrong with Unity");
        }
    }
}
