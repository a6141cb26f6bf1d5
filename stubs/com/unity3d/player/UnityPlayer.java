/*
 * Stand-in for Unity's engine class, which is not rebuilt here. It holds only what the project reads:
 * the engine sets currentActivity to its running activity. Left out of the jar, as a Unity build
 * brings the engine's own class.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
	public static Activity currentActivity;
}
