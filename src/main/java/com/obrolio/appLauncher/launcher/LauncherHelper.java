/*
 * Static helpers around the fixed package "com.obrolio": checking whether it is installed, opening
 * a store page, and launching it with extras. Each method reports failure by returning false
 * instead of throwing.
 */
package com.obrolio.appLauncher.launcher;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Process;

public final class LauncherHelper {

	public static boolean isLauncherInstalled(Context context) {
		PackageManager packageManager = context.getPackageManager();

		try {
			packageManager.getPackageInfo("com.obrolio", PackageManager.GET_ACTIVITIES);
			return true;
		} catch (NameNotFoundException e) {
			return false;
		}
	}

	public static boolean openMarketPage(Context context, String packageName) {
		try {
			Intent openMarketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
			// NEW_TASK lets a non-Activity context, such as a service, start this activity.
			openMarketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(openMarketIntent);
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}

	public static boolean launchApp(Context context, String module) {
		PackageManager packageManager = context.getPackageManager();

		try {
			Intent launchIntent = packageManager.getLaunchIntentForPackage("com.obrolio");
			// Sanity check
			if(launchIntent == null) {
				// A null launch intent (no launcher activity) is routed into the catch so it also
				// yields false.
				throw new NameNotFoundException();
			}
			launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			// Module to open in the launched app
			launchIntent.putExtra(Intent.EXTRA_TEXT, "$module:" + module);
			launchIntent.putExtra("appName", "fireExtinguisherInspectionReport");
			// Sends the caller's own process id along with the launch.
			launchIntent.putExtra("appProcessId", Process.myPid());

			context.startActivity(launchIntent);
			return true;
		} catch (NameNotFoundException e) {
			return false;
		}
	}
}
