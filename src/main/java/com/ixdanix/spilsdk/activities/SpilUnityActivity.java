package com.ixdanix.spilsdk.activities;

import com.unity3d.player.UnityPlayerActivity;

/**
 * The activity between MainActivity and Unity's activity.
 */
public class SpilUnityActivity extends UnityPlayerActivity {
}
