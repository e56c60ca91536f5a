// Stand-in for the Unity engine's UnityPlayer (Unity's runtime is not on any registry).
// It only logs each message under the tag "Unity", so a run or a test can read what reached the game.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        // Only logs; Unity would deliver it to the game object.
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }
}
