/*
 * Robolectric tests that drive MainActivity and AppInstallService against a shadow package
 * manager. installLauncher fakes the launcher by adding com.obrolio.Main with a MAIN/LAUNCHER
 * filter, and start runs the activity through setup. The tests cover the intro screen when no
 * launcher is present, the launch-and-close path when one is, the store and website links,
 * receiver filtering on installs and unregistration. Each assert helper takes the next intent from
 * the shadow application's queue of started activities, so every call uses up one intent, in
 * order.
 */
package com.obrolio.appLauncher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.WindowManager;

import com.obrolio.appLauncher.launcher.LauncherHelper;
import com.obrolio.fireExtinguisherInspectionReport.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The launcher component these tests treat as the launcher's entry activity.
     */
    private final ComponentName launcherMain = new ComponentName("com.obrolio", "com.obrolio.Main");

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void installLauncher() throws Exception {
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcherMain);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // The filter makes the activity resolvable as a launch target. A package with no such
        // activity counts as installed but cannot be launched, as the last test shows.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcherMain, filter);
    }

    private void sendPackageAdded(String packageName) {
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
        // Idling the main looper delivers the broadcast to registered receivers before the test
        // asserts anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertLauncherLaunched() {
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(launcherMain, launch.getComponent());
        // The exact text extra the launch intent must carry, compared as a whole string.
        assertEquals("$module:configurationSetReplicationFilter/configurationSetfireExtinguisherInspectionReport",
                launch.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("fireExtinguisherInspectionReport", launch.getStringExtra("appName"));
        // The default of 0 makes a missing appProcessId extra fail, because it cannot equal this
        // process's pid.
        assertEquals(Process.myPid(), launch.getIntExtra("appProcessId", 0));
    }

    private void assertOpened(String address) {
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(address, view.getDataString());
    }

    @Test
    public void withoutLauncherShowsFullScreenIntroAndStartsInstallService() {
        MainActivity activity = start();
        assertFalse(activity.getSupportActionBar().isShowing());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // The nested shadowOf reads the resource id the window background was loaded from.
        assertEquals(R.drawable.background, shadowOf(shadowOf(activity.getWindow()).getBackgroundDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.logo, shadowOf(activity.imgLogo.getDrawable()).getCreatedFromResId());
        assertEquals(activity.getString(R.string.txtIntro), activity.tvIntro.getText().toString());
        assertTrue(activity.tvIntro.getMovementMethod() instanceof LinkMovementMethod);
        assertTrue(activity.btnInstallLauncher.isShown());
        // With no launcher present, start must queue a start of AppInstallService so the app waits
        // for the install.
        assertEquals(AppInstallService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void withLauncherLaunchesItStopsServiceAndCloses() throws Exception {
        installLauncher();
        MainActivity activity = start();
        assertLauncherLaunched();
        // With the launcher already present, the activity stops the service instead of leaving it
        // waiting.
        assertEquals(AppInstallService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void installButtonOpensStorePage() {
        start().btnInstallLauncher.performClick();
        assertOpened("market://details?id=com.obrolio");
    }

    @Test
    public void introLinkOpensStorePage() {
        Spanned intro = (Spanned) start().tvIntro.getText();
        // Passing a null view works because IntroLinkSpan.onClick ignores its argument. The test
        // clicks the first span found.
        intro.getSpans(0, intro.length(), IntroLinkSpan.class)[0].onClick(null);
        assertOpened("market://details?id=com.obrolio");
    }

    @Test
    public void logoOpensWebsite() {
        start().imgLogo.performClick();
        assertOpened(app.getString(R.string.txtObrolio));
    }

    @Test
    public void launcherInstallWhileWaitingLaunchesItAndClosesAppButOtherInstallsChangeNothing() throws Exception {
        MainActivity activity = start();
        // setupService runs onCreate, which registers the service's package receiver alongside the
        // activity's receiver.
        AppInstallService service = Robolectric.setupService(AppInstallService.class);

        // A different package fails the service's literal package match, so nothing launches and
        // nothing finishes.
        sendPackageAdded("com.other");
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertFalse(shadowOf(service).isStoppedBySelf());

        installLauncher();
        // The fake launcher is added before the broadcast, as in a real install where the package
        // exists when ACTION_PACKAGE_ADDED arrives.
        sendPackageAdded("com.obrolio");
        assertLauncherLaunched();
        assertTrue(activity.isFinishing());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void closingUnregistersReceivers() {
        var activity = Robolectric.buildActivity(MainActivity.class).setup();
        var service = Robolectric.buildService(AppInstallService.class).create();
        // Two receivers are expected, one registered by the activity and one by the service.
        // Destroying both must leave none.
        assertEquals(2, shadowOf(app).getRegisteredReceivers().size());
        activity.destroy();
        service.destroy();
        assertTrue(shadowOf(app).getRegisteredReceivers().isEmpty());
    }

    @Test
    public void storePageWithNoAppToOpenItAnswersFalse() {
        // checkActivities(true) makes startActivity throw when no activity resolves the intent, so
        // openMarketPage must report false.
        shadowOf(app).checkActivities(true);
        assertFalse(LauncherHelper.openMarketPage(app, "com.obrolio"));
    }

    @Test
    public void launcherWithoutLaunchActivityIsInstalledButNotLaunched() {
        // A PackageInfo with no activities makes the package count as installed while launchApp
        // has nothing to start.
        PackageInfo launcher = new PackageInfo();
        launcher.packageName = "com.obrolio";
        shadowOf(app.getPackageManager()).installPackage(launcher);
        assertTrue(LauncherHelper.isLauncherInstalled(app));
        assertFalse(LauncherHelper.launchApp(app, "module"));
    }
}
