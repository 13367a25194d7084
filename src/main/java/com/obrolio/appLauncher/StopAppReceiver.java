/*
 * On any broadcast it receives, it opens the "com.obrolio" app, broadcasts "stopAppIntent" (the
 * action MainActivity listens for) and then stops the service that owns it.
 */
package com.obrolio.appLauncher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obrolio.appLauncher.launcher.LauncherHelper;

final class StopAppReceiver extends BroadcastReceiver {
	final AppInstallService service;

	StopAppReceiver(AppInstallService service) {
		this.service = service;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		LauncherHelper.launchApp(service, "configurationSetReplicationFilter/configurationSetfireExtinguisherInspectionReport");

		Intent broadcastIntent = new Intent("stopAppIntent");
		service.sendBroadcast(broadcastIntent);
		service.stopSelf();
	}
}
