/*
 * Shows an intro screen that either hands off at once to the installed "com.obrolio" app or asks
 * the user to install it. On create it registers a receiver for the "stopAppIntent" broadcast,
 * then checks for the app. If it is there, the activity launches it with a module path, stops
 * AppInstallService and finishes. If not, it starts that service. In both cases it wires the
 * install button, a clickable span in the intro text and a logo that opens a web address. The
 * receiver is unregistered in onDestroy.
 */
package com.obrolio.appLauncher;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrolio.appLauncher.launcher.LauncherHelper;
import com.obrolio.fireExtinguisherInspectionReport.R;

public class MainActivity extends AppCompatActivity {
    /**
     * Tag for logging.
     */
    private static final String LOG_TAG = MainActivity.class.getName();


    @BindView(R.id.buttonInstallLauncher)
    Button btnInstallLauncher;

    @BindView(R.id.tvIntro)
    TextView tvIntro;

    @BindView(R.id.buttonLogoLink)
    ImageView imgLogo;

    BroadcastReceiver stopReceiver = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Remove title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getSupportActionBar().hide();
        // Remove notification bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        // Needs the layout set just above, because binding looks the views up in the content view.
        ButterKnife.bind(this);

        // Set an image background
        getWindow().setBackgroundDrawableResource(R.drawable.background);

        // Closing the app
        stopReceiver = new StopActivityReceiver(this);
        // Registered before the branch below, so onDestroy's unregister has a receiver to remove
        // even when the activity finishes right away.
        registerReceiver(stopReceiver, new IntentFilter("stopAppIntent"));


        btnInstallLauncher.setOnClickListener(view -> installLauncher(view));
        if(LauncherHelper.isLauncherInstalled(this)) {
            LauncherHelper.launchApp(this, "configurationSetReplicationFilter/configurationSetfireExtinguisherInspectionReport");
            Log.i(LOG_TAG, "AppLauncher - Launching app");

            stopService(new Intent(MainActivity.this, AppInstallService.class));
            // finish() does not return from onCreate, so the text and logo setup below still runs
            // in this branch too.
            finish();
        }
        else {
            startService(new Intent(getApplicationContext(), AppInstallService.class));
        }

        SpannableString ss = new SpannableString(getString(R.string.txtIntro));

        // Adding a link to the intro text
        ClickableSpan clickableSpan = new IntroLinkSpan(this);
        // Offsets come from integer resources and must satisfy 0 <= start <= end <= text length,
        // or setSpan throws.
        ss.setSpan(clickableSpan, getResources().getInteger(R.integer.link_span_start),
                getResources().getInteger(R.integer.link_span_end), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvIntro.setText(ss);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        tvIntro.setMovementMethod(LinkMovementMethod.getInstance());


        imgLogo.setOnClickListener(view -> openWebsite(view));
    }


    // Open the launcher's page on Google Play
    private void installLauncher(View view) {
        // The boolean result is ignored; if no store app handles the link, nothing visible
        // happens.
        LauncherHelper.openMarketPage(this, "com.obrolio");
    }


    // Open the address given in txtObrolio
    private void openWebsite(View view) {
        // The target URI is read from a string resource at click time.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.txtObrolio))));
    }


    /**
     * Activity method called before destroying the application
     */
    @Override
    protected void onDestroy() {
        Log.i(LOG_TAG, "App stopped.");
        super.onDestroy();
        if(stopReceiver != null) unregisterReceiver(stopReceiver);
    }

}
