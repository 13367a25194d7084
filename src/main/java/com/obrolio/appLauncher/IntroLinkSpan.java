package com.obrolio.appLauncher;

import android.app.Activity;
import android.text.style.ClickableSpan;
import android.view.View;

import com.obrolio.appLauncher.launcher.LauncherHelper;

final class IntroLinkSpan extends ClickableSpan {
	final Activity activity;

	IntroLinkSpan(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Same as the install button: open the launcher's page on Google Play
		LauncherHelper.openMarketPage(activity, "com.obrolio");
	}
}
