/*
 * Reports player data events to Unity as messages to the "SpilSDK" object. A NoClassDefFoundError,
 * raised when the Unity player class is absent, is caught and only logged, so these calls do not
 * fail without Unity.
 */
package com.ixdanix.spilsdk.playerdata;

import com.ixdanix.spilsdk.utils.logging.LoggingUtil;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Told when the player data (wallet, inventory) has arrived or changed. Sends to Unity unless a
 * subclass handles it.
 */
public class PlayerDataCallbacks {

    public void playerDataAvailable() {
        try {
            UnityPlayer.UnitySendMessage("SpilSDK", "PlayerDataAvailable", "");
        } catch (NoClassDefFoundError e) {
            LoggingUtil.v("You need to register the PlayerDataCallbacks in order to receive information or something went wrong with Unity");
        }
    }

    public void playerDataUpdated(String reason, String updatedData) {
        try {
            JSONObject message = new JSONObject();
            message.put("reason", reason);
            // The updated data must be JSON object text; anything else throws JSONException, which
            // is logged, and no message is sent.
            message.put("updatedData", new JSONObject(updatedData));
            // Sends a message shaped like {"reason":...,"updatedData":{...}}, with the update
            // nested as an object rather than as a string.
            UnityPlayer.UnitySendMessage("SpilSDK", "PlayerDataUpdated", message.toString());
        } catch (NoClassDefFoundError | JSONException e) {
            LoggingUtil.v("You need to register the PlayerDataCallbacks in order to receive information or something went wrong with Unity");
        }
    }
}
