/*
 * Shared parent for most screens; it keeps two static flags that live for the whole process. When
 * homeKeyReceiver gets a close-system-dialogs broadcast whose reason is the home key or the home
 * gesture, it sets leftApp, but only while the network is up and open ads are enabled. Each
 * subclass's onStart clears leftApp and sets showAdOnStart according to which screen is starting.
 * showSplashAd and showRestartAd report whether an interstitial was actually requested.
 */
package app.activity;

import ads.OpenAdConfig;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import billing.PremiumManager;

import helper.AdManager;
import helper.AppSettings;
import helper.NetworkHelper;
import helper.UiHelper;

public class BaseActivity extends AppCompatActivity {
    public static boolean leftApp = false;
    public static boolean showAdOnStart;
    public BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
        // Key of the broadcast's reason extra, and the three reason values it is compared with.
        private String reasonKey = "reason", homeKeyValue = "homekey", recentAppsValue = "recentapps",
                fsGestureValue = "fs_gesture";

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                final String reason = intent.getStringExtra(reasonKey);
                // Worked out before the reason is checked, so a home press with no connection or
                // with open ads off leaves leftApp unchanged.
                boolean isShowOpenAds = NetworkHelper.isConnected(context) && OpenAdConfig.instance.isEnabled();
                if (TextUtils.equals(homeKeyValue, reason) || TextUtils.equals(fsGestureValue, reason)) {
                    if (isShowOpenAds) {
                        //Left the app (home button or home gesture)
                        leftApp = true;
                    }
                } else if (TextUtils.equals(recentAppsValue, reason)) {
                    //Recent apps is pressed
                }
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!AppSettings.isUiConfigured()) UiHelper.configureUi(this, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Only the launcher screen resets the flag here; onStart, which runs right after
        // onRestart, resets it for every subclass.
        if (leftApp && this instanceof LauncherActivity) {
            leftApp = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        leftApp = false;
        // Example: SaveProgressActivity sets it false, PaywallActivity leaves the previous value
        // untouched, and any other screen sets it true.
        if (this instanceof SaveProgressActivity) {
            showAdOnStart = false;
        } else if (!(this instanceof PaywallActivity)) {
            showAdOnStart = true;
        }
    }

    public void onAdClosed() {
    }

    public boolean showSplashAd(AdManager.SplashAdCallback adCallback) {
        AdManager adManager = AdManager.getInstance(this);
        // Returns false without showing anything when no splash interstitial is loaded or the user
        // is premium; true only means showInterstitial was called.
        if (adManager.getInterstitialAd(adManager.getSplashAdId()) == null || PremiumManager.isPremium()) {
            return false;
        }
        adManager.showInterstitial(this, adManager.getSplashAdId(), adCallback, "splash");
        return true;
    }

    public boolean showRestartAd(AdManager.RestartAdCallback adCallback) {
        AdManager adManager = AdManager.getInstance(this);
        final String restartInterId = adManager.getRestartAdId();
        // Same gate as the splash ad, but readiness is asked of AdManager instead of fetching the
        // ad object.
        if (!adManager.isRestartAdReady() || PremiumManager.isPremium()) {
            return false;
        }
        adManager.showRestartAd(this, adCallback, restartInterId, "restart");
        return true;
    }
}
