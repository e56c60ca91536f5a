package com.ixdanix.spilsdk.playerdata;

import com.ixdanix.spilsdk.utils.logging.LoggingUtil;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Told when a game state answer has been stored, and when other users' game states arrive. Sends to
 * Unity unless a subclass handles it.
 */
public class GameStateCallbacks {

    public void gameStateUpdated(String access) {
        try {
            // Outside a Unity game UnityPlayer is missing and NoClassDefFoundError is thrown; the
            // message is then only logged.
            UnityPlayer.UnitySendMessage("SpilSDK", "GameStateUpdated", access);
        } catch (NoClassDefFoundError e) {
            LoggingUtil.v("You need to register the GameStateCallbacks in order to receive information or something went wrong with Unity");
        }
    }

    public void otherUsersGameStateLoaded(String provider, JSONObject data) {
        try {
            JSONObject message = new JSONObject();
            message.put("provider", provider);
            // data goes in as a nested object, not as a string.
            message.put("data", data);
            UnityPlayer.UnitySendMessage("SpilSDK", "OtherUsersGameStateLoaded", message.toString());
        } catch (NoClassDefFoundError | JSONException e) {
            LoggingUtil.v("You need to register the GameStateCallbacks in order to receive information or something went wrong with Unity");
        }
    }
}
