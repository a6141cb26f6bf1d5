/*
 * Static helpers format the current time in the default or UTC zone, report a device name, read
 * the 24-hour clock setting and log stored notification preferences. The methods share no state.
 * The clock-setting and preference readers get their context from UnityPlayer's current activity.
 * When these two readers hit an exception, they return false or only log it.
 */
package com.zenbevio.nativesystemtime;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.format.DateFormat;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class SystemTime {
	/**
	 * The pattern uses SimpleDateFormat syntax with the default zone and locale, and an invalid
	 * pattern throws IllegalArgumentException uncaught here.
	 */
	public static String GetSystemTime(String format) {
		Calendar c = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat(format);
		return df.format(c.getTime());
	}

	public static String GetUTCSystemTime(String format) {
		TimeZone timeZone = TimeZone.getTimeZone("UTC");
		Calendar utc = Calendar.getInstance(timeZone);
		utc.setTime(new Date());

		// The formatter needs the UTC zone as well, because formatting a Date uses the formatter's
		// zone, not the Calendar's.
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		sdf.setTimeZone(timeZone);

		// formato GMT +00:00
		return sdf.format(utc.getTime());
	}

	public static String GetDeviceName() {
		String result = "";
		try {
			// With no Bluetooth hardware, getDefaultAdapter returns null and the resulting
			// exception falls back to manufacturer and device joined by a colon.
			BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
			result = bt.getName();
		} catch (Exception e) {
			result = Build.MANUFACTURER + ":" + Build.DEVICE;
			Log.i("Unity", "GetDeviceName() error");
		}
		return result;
	}

	public static String GetLocalTime() {
		Calendar local = Calendar.getInstance(Locale.getDefault());
		local.setTime(new Date());
		// With no pattern given, the default locale's short date and time pattern is used.
		SimpleDateFormat sdf = new SimpleDateFormat();
		Log.i("UnityTIME", sdf.toLocalizedPattern() +":"+ sdf.format(local.getTime())+";");
		return sdf.format(local.getTime());
	}

	public static boolean Is24ClockFormat() {
		boolean r = false;
		try {
			r = DateFormat.is24HourFormat(UnityPlayer.currentActivity.getApplicationContext());
		}catch(Exception e) {
		}
		Log.i("UnityTIME", "Is24DateFormat = "+r);
		return r;
	}
	public static String GetAndroidPushes() {
		String s = "";
		try {
			SharedPreferences prefs = UnityPlayer.currentActivity.getApplicationContext().getSharedPreferences("universal.tools.notifications.Manager", Context.MODE_PRIVATE);

			Log.i("UnityTIME", "GETSETTINGS "+SystemTime.class.getName());

			for(Map.Entry<String, ?> it: prefs.getAll().entrySet()){
				Log.i("UnityTIME","Item : "+it.getKey() + " Value : "+it.getValue());
			}

			Log.i("UnityTIME", "GETSETTINGS finish");
		}
		catch(Exception e)
    {
			Log.i("UnityTIME", " error :  "+e.getMessage());
		}

		Log.i("UnityTIME",
				" >>>>>> result pushes :  "+s);

		return s;
	}


}
