/*
 * Runs in the background only to wait for the launcher to be installed. Its receiver is registered
 * in onCreate and removed in onDestroy, so it lives exactly as long as the service. Binding is not
 * supported.
 */
package com.obrolio.appLauncher;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.PatternMatcher;

public class AppInstallService extends Service {
	BroadcastReceiver installReceiver = null;

	@Override
	public void onCreate() {
		super.onCreate();
		// Waits for the launcher's installation; StopAppReceiver then launches it and ends this service.
		IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		filter.addDataScheme("package");
		// PATTERN_LITERAL means only the exact package "com.obrolio" matches, not packages whose
		// names start with it.
		filter.addDataSchemeSpecificPart("com.obrolio", PatternMatcher.PATTERN_LITERAL);
		installReceiver = new StopAppReceiver(this);
		registerReceiver(installReceiver, filter);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(installReceiver);
	}
}
