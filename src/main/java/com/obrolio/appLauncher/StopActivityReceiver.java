package com.obrolio.appLauncher;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class StopActivityReceiver extends BroadcastReceiver {
	final Activity activity;

	StopActivityReceiver(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// "stopAppIntent" comes once the launcher has been started: close the intro.
		activity.finish();
	}
}
