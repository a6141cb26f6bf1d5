/*
 * Tests the static SystemTime bridge under Robolectric: local and UTC time formatting, the device
 * name from Bluetooth or build fields, the 12/24-hour setting, stored push entries written to the
 * UnityTIME log, and whether the app manifest declares each permission constant. Tests that need a
 * Context install a built activity as UnityPlayer.currentActivity. After each test, reset clears
 * that activity and restores the default zone and locale, so no state leaks into the next test.
 */
package com.zenbevio.nativesystemtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.ralsaren.watch.mobile.Manifest;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowLog;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

@RunWith(RobolectricTestRunner.class)
public class SystemTimeTest {
	private static final String FULL = "yyyy-MM-dd HH:mm:ss";
	/**
	 * JUnit builds a new instance for each test, so these hold the defaults from before the test
	 * changed them.
	 */
	private final TimeZone zone = TimeZone.getDefault();
	private final Locale locale = Locale.getDefault();

	@After
	public void reset() {
		UnityPlayer.currentActivity = null;
		TimeZone.setDefault(zone);
		Locale.setDefault(locale);
	}

	/**
	 * Passes when d is within millis of the clock on either side; parsing formatted text drops
	 * sub-second precision, so exact equality would fail.
	 */
	private static void assertNear(Date d, long millis) {
		assertTrue(d + " is not now", Math.abs(d.getTime() - System.currentTimeMillis()) < millis);
	}

	private static Activity startActivity() {
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
		return UnityPlayer.currentActivity;
	}

	@Test
	public void systemTimeIsNowInTheDefaultZone() throws Exception {
		// A fixed offset has no daylight saving, so "Z" must print +0900 on any date.
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+09:00"));
		assertEquals("+0900", SystemTime.GetSystemTime("Z"));
		assertNear(new SimpleDateFormat(FULL).parse(SystemTime.GetSystemTime(FULL)), 60000);
	}

	@Test(expected = IllegalArgumentException.class)
	public void systemTimeRejectsAnInvalidPattern() {
		// q is not a SimpleDateFormat pattern letter, and the test expects that exception to
		// propagate.
		SystemTime.GetSystemTime("qq");
	}

	@Test
	public void utcSystemTimeIsNowInUtcWhateverTheDefaultZone() throws Exception {
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+09:00"));
		assertEquals("+0000", SystemTime.GetUTCSystemTime("Z"));
		SimpleDateFormat utc = new SimpleDateFormat(FULL);
		// The parser must also use UTC; read in GMT+9, the text would land nine hours off and fail
		// the 60-second window.
		utc.setTimeZone(TimeZone.getTimeZone("UTC"));
		assertNear(utc.parse(SystemTime.GetUTCSystemTime(FULL)), 60000);
	}

	@Test
	public void deviceNameIsTheBluetoothName() {
		BluetoothAdapter.getDefaultAdapter().setName("Living room tablet");
		assertEquals("Living room tablet", SystemTime.GetDeviceName());
	}

	@Test
	public void deviceNameFallsBackWithoutBluetooth() {
		ShadowBluetoothAdapter.setIsBluetoothSupported(false);
		// Without Bluetooth support, the expected name is the manufacturer and the device joined
		// by a colon.
		assertEquals(Build.MANUFACTURER + ":" + Build.DEVICE, SystemTime.GetDeviceName());
	}

	@Test
	public void localTimeIsNowInTheDefaultPattern() throws Exception {
		Locale.setDefault(Locale.US);
		// The no-argument SimpleDateFormat uses the default locale's short pattern, which keeps
		// only minutes, so the window is 120 seconds.
		assertNear(new SimpleDateFormat().parse(SystemTime.GetLocalTime()), 120000);
	}

	@Test
	public void is24ClockFormatFollowsTheSettingOfTheCurrentActivity() {
		// No activity exists yet, so this expects false.
		assertFalse(SystemTime.Is24ClockFormat());
		Activity activity = startActivity();
		// The setting is written through the current activity's resolver.
		Settings.System.putString(activity.getContentResolver(), Settings.System.TIME_12_24, "24");
		assertTrue(SystemTime.Is24ClockFormat());
		Settings.System.putString(activity.getContentResolver(), Settings.System.TIME_12_24, "12");
		assertFalse(SystemTime.Is24ClockFormat());
	}

	@Test
	public void androidPushesLogsEachStoredEntry() {
		startActivity().getSharedPreferences("universal.tools.notifications.Manager", Context.MODE_PRIVATE)
				.edit().putString("push1", "wake up").putInt("count", 2).commit();
		// The return value is empty; stored entries show up only in the log.
		assertEquals("", SystemTime.GetAndroidPushes());
		String logs = messages();
		// Each entry is logged as "Item : key Value : value", with the int shown as decimal text.
		assertTrue(logs, logs.contains("Item : push1 Value : wake up\n"));
		assertTrue(logs, logs.contains("Item : count Value : 2\n"));
	}

	@Test
	public void androidPushesLogsTheErrorWithoutActivity() {
		assertEquals("", SystemTime.GetAndroidPushes());
		// With no activity, an error line is logged and the call still returns empty.
		assertTrue(messages().contains(" error :  "));
	}

	@Test
	public void manifestDeclaresEachPermissionThatManifestNames() throws Exception {
		NodeList declared = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File("src/main/AndroidManifest.xml")).getElementsByTagName("permission");
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < declared.getLength(); i++) {
			names.append(((Element) declared.item(i)).getAttribute("android:name")).append('\n');
		}
		for (Field f : Manifest.permission.class.getFields()) {
			// Matching on the value plus a newline stops a shorter permission name from matching
			// as a prefix of a longer one.
			assertTrue(f.getName(), names.toString().contains(f.get(null) + "\n"));
		}
	}

	private static String messages() {
		StringBuilder b = new StringBuilder();
		// Joins the UnityTIME log messages, one per line, for substring checks.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityTIME")) {
			b.append(item.msg).append('\n');
		}
		return b.toString();
	}
}
