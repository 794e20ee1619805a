/*
 * Entry activity that hosts the home fragment, listens for the system-dialog close broadcast, and
 * asks for storage and coarse location permissions. It shows a splash ad on create and another ad
 * on restart when the user had left the app; both ads route their close to onAdClosed. While
 * AppSettings reports the type selection as not shown, each create also opens
 * RecoverSelectActivity on top.
 */
package app.activity;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import app.home.HomeFragment;

import helper.AppSettings;

public class LauncherActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the fragment only on a fresh start; after recreation the fragment manager restores
        // the existing one, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commit();
        }
        // The inherited homeKeyReceiver is registered here and unregistered in onDestroy, so the
        // two must stay paired.
        registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        showSplashAd(ad -> onAdClosed());
        if (!AppSettings.getInstance().isSelectShown()) {
            startActivity(new Intent(this, RecoverSelectActivity.class));
        }
    }

    @Override
    public void onRestart() {
        // BaseActivity.onRestart clears leftApp, so the home exit is read first.
        if (leftApp) showRestartAd(ad -> onAdClosed());
        super.onRestart();
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(homeKeyReceiver);
        super.onDestroy();
    }
}
