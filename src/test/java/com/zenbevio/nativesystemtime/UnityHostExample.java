package com.zenbevio.nativesystemtime;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays Unity's part (starts the activity, sets currentActivity) and calls each method,
 * as the game's C# does through AndroidJavaClass.CallStatic. Run it with
 * mvn -q test -Dtest=UnityHostExample -Dformat="yyyy-MM-dd HH:mm:ss"
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
	@Test
	public void run() {
		ShadowLog.stream = System.out;
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
		String format = System.getProperty("format", "HH:mm");
		System.out.println("GetSystemTime: " + SystemTime.GetSystemTime(format));
		System.out.println("GetUTCSystemTime: " + SystemTime.GetUTCSystemTime(format));
		System.out.println("GetDeviceName: " + SystemTime.GetDeviceName());
		System.out.println("GetLocalTime: " + SystemTime.GetLocalTime());
		System.out.println("Is24ClockFormat: " + SystemTime.Is24ClockFormat());
		System.out.println("GetAndroidPushes: " + SystemTime.GetAndroidPushes());
	}
}
