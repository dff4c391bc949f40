/*
 * Records first-run values in the default shared preferences. The fs flag and the fiv version code
 * are each written only when absent, so later launches keep the first values. runStartup starts
 * StartupTask and then writes these defaults.
 */
package org.renbetix.sdk.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;

public final class StartupPrefs {
	
	public static void init(Context context) {
		initFlag(context);
		storeVersionCode(context);
	}
	
	private static void initFlag(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		
		// The stored default is false while readFlag treats a missing key as true, so isFlagSet
		// turns false once init has run.
		if(!prefs.contains("fs"))
			prefs.edit().putBoolean("fs", false).apply();
	}
	
	private static void storeVersionCode(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			int versionCode = packageInfo.versionCode;
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			// If the package lookup throws, the catch leaves fiv unwritten.
			if(!prefs.contains("fiv"))
				prefs.edit().putInt("fiv", versionCode).apply();
		} catch (Exception e) {}
	}

	/**
	 * Defaults to true while the flag has not been stored yet.
	 */
	public static boolean isFlagSet(Context context) {
		return readFlag(context);
	}

	private static boolean readFlag(Context context) {
		SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(context);
		return preference.getBoolean("fs", true);
	}
	
	public static void runStartup(final Context context) {
		try {
			new StartupTask(context).execute();
		} catch (Exception e) {}
		// init still runs when starting the task throws, because that exception is caught first.
		StartupPrefs.init(context);
	}
	
}
