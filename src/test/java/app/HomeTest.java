/*
 * Covers the home screen and the screens reached from it. It checks the first-run type selection,
 * the exit choices, the tap throttle and the timed repair counter. It also checks the weather
 * links against a local HTTP server, the home-key receiver, the native-ad retries, subscription
 * and retention, and the personal, settings and save-progress screens. Each test relies on
 * AppTest's reset, and most tap through HomeFragment's binding and read the intents that taps
 * start.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.game.mobi.recover.photo.files.R;
import com.game.mobi.recover.photo.files.dialog.MoreAppDialog;
import com.game.mobi.recover.photo.files.dialog.RatingDialog;
import com.game.mobi.recover.photo.files.dialog.RepairProgressDialog;
import com.game.mobi.recover.photo.files.dialog.subs.SubsDialog;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.activity.BaseActivity;
import app.activity.LauncherActivity;
import app.activity.PaywallActivity;
import app.activity.PersonalActivity;
import app.activity.RecentFileActivity;
import app.activity.RecoverSelectActivity;
import app.activity.SaveProgressActivity;
import app.activity.SettingActivity;
import app.activity.SubsActivity;
import app.home.HomeFragment;
import billing.BillingManager;
import billing.PremiumManager;
import helper.AppSettings;
import prefs.Prefs;
import weather.WeatherManager;
import weatherserver.WeatherServer;

public class HomeTest extends AppTest {
    /**
     * Application context used to grant permissions, reach system-service shadows and send
     * broadcasts.
     */
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startShowsTheTilesAndOpensTypeSelectionOnFirstRunOnly() {
        // The selection is not marked as shown here, so this launch is a first run.
        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        HomeFragment home = (HomeFragment) launcher.getSupportFragmentManager().getFragments().get(0);
        assertEquals("Recent files", home.binding.itemRecent.title.getText().toString());
        print(home.binding.getRoot());
        // The ad container stays hidden because the stub ad loads always fail.
        assertEquals(View.GONE, home.binding.adContainer.getVisibility());
        assertEquals("RecoverSelectActivity", nextName());
        // The first run starts the type-selection screen and then a permission request.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next().getAction());
        home();
        // Once home() marks the selection as shown, a later launch leaves no intent after the one
        // home() drops.
        assertNull(next());
    }

    /**
     * Prints the text of each TextView in the tree depth first; nothing asserts on the output.
     */
    static void print(View view) {
        if (view instanceof TextView) System.out.println("home: " + ((TextView) view).getText());
        // The instanceof test in the loop condition ends the loop at once for views that are not
        // groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }

    @Test
    public void exitOpensSaveProgressMoreAppsOrRating() {
        HomeFragment home = home();
        Prefs.put("exitDialog", false);
        // With exitDialog off, back goes straight to SaveProgressActivity.
        home.activity.onBackPressed();
        assertEquals("SaveProgressActivity", nextName());
        Prefs.put("exitDialog", true);
        Prefs.put("moreApps", true);
        // Waiting 500 ms lets the exit tap pass the click throttle.
        tick(500);
        home.binding.btnExit.performClick();
        // With exitDialog and moreApps on, exit shows MoreAppDialog.
        assertTrue(popup(home.activity) instanceof MoreAppDialog);
        Prefs.put("moreApps", false);
        tick(500);
        home.binding.btnExit.performClick();
        ((RatingDialog) popup(home.activity)).btnNegative.performClick();
        // With moreApps off, exit shows a RatingDialog, and its negative button closes the
        // activity.
        assertTrue(home.activity.isFinishing());
    }

    @Test
    public void tapsWithin500MsAreDropped() {
        HomeFragment home = home();
        home.binding.layoutVideo.performClick();
        // The second tap comes 499 ms after the first, so only one intent is queued.
        tick(499);
        home.binding.layoutVideo.performClick();
        assertNotNull(next());
        assertNull(next());
        // At exactly 500 ms a tap is accepted again.
        tick(1);
        home.binding.layoutVideo.performClick();
        assertNotNull(next());
    }

    @Test
    public void cleanOpensStorageSettingsAndTheAdInspectorNothing() {
        HomeFragment home = home();
        home.binding.itemClean.container.performClick();
        assertEquals(Settings.ACTION_INTERNAL_STORAGE_SETTINGS, next().getAction());
        tick(500);
        home.binding.btnAdInspector.performClick();
        // The stub ad inspector reports an error at once, so the tap starts nothing.
        assertNull(next());
    }

    @Test
    public void repairRequestShowsTheGuideThenProgressThenAcknowledges() {
        // An end time 100 days in the past means the repair is already complete.
        Prefs.put("endTime", System.currentTimeMillis() - 100 * 86_400_000L);
        HomeFragment home = home();
        // Smooth scrolling is off, so scroll changes take effect at once within the short ticks.
        home.binding.scrollView.setSmoothScrollingEnabled(false);
        home.binding.itemRepair.container.performClick();
        // A repair tap opens the photo scan with the simple photo type.
        assertEquals("photoSimpleType", RecentFileActivity.fileType);
        home.binding.scrollView.requestLayout();
        tick(100);
        // After the layout pass the guide is no longer allowed to show.
        assertFalse(home.canShowGuide);
        home.binding.scrollView.scrollTo(0, 0);
        home.binding.scrollView.requestLayout();
        tick(100);
        assertEquals(0, home.binding.scrollView.getScrollY());
        assertTrue(home.isRepairComplete());
        tick(500);
        // Once the repair is complete, the tap shows the progress dialog instead.
        home.binding.itemRepair.container.performClick();
        ((RepairProgressDialog) popup(home.activity)).btnPositive.performClick();
        // Acknowledging stores successKnow and clears the pending upload.
        assertTrue(Prefs.get("successKnow", false));
        assertFalse(home.isUploadPending());
    }

    @Test
    public void repairTicksOnOneTimerUntilTheScreenClosesCatchesUpByElapsedMinutesAndClamps() {
        Prefs.put("isUpload", true);
        HomeFragment home = home();
        // The value stored after start is taken as the size of one tick.
        float step = Prefs.get("RepairSize", 0f);
        home.updateRepairButton();
        tick(3000);
        // Three seconds of ticks give about three steps, with half a step of tolerance.
        assertEquals(3 * step, Prefs.get("RepairSize", 0f), step / 2);
        // Removing the fragment must stop its timer, so three more seconds leave the value
        // unchanged.
        home.getParentFragmentManager().beginTransaction().remove(home).commitNow();
        tick(3000);
        assertEquals(3 * step, Prefs.get("RepairSize", 0f), step / 2);
        Prefs.put("RepairSize", 10f);
        Prefs.put("endTime", System.currentTimeMillis() - 10 * 60_000L - 500);
        // With a stored size of 10 and an end time 10 minutes and 500 ms ago,
        // computeRepairSize(86400) gives 20.
        assertEquals(20f, home.computeRepairSize(86400f), 0.001f);
        // A size of 21 is refused, while 15 is accepted and stored as given, after which the
        // repair counts as complete.
        assertFalse(home.tryCompleteRepair(21f, 86400f));
        assertTrue(home.tryCompleteRepair(15f, 86400f));
        assertEquals(15f, Prefs.get("RepairSize", 0f), 0f);
        assertTrue(home.isRepairComplete());
    }

    @Test
    public void weatherAndRadarOpenTheMapAtTheFetchedCity() throws Exception {
        // Port 0 lets the system pick a free port; the weatherUrl preference then points the app
        // at this server.
        HttpServer server = WeatherServer.start(0, Paths.get("stubs/weatherserver/places.csv"));
        Prefs.put("weatherUrl", "http://localhost:" + server.getAddress().getPort());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        // The device is placed at 48.9, 2.4.
        here.setLatitude(48.9);
        here.setLongitude(2.4);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        HomeFragment home = home();
        home.binding.layoutWeather.performClick();
        // Before a city has been fetched, the weather tap opens the bare map link.
        assertEquals("https://www.ventusky.com/", next().getStringExtra("url"));
        // The city fetch runs in the background, so the test polls for it.
        waitFor(() -> WeatherManager.getInstance(app).getCity() != null);
        tick(500);
        home.binding.layoutWeather.performClick();
        // Once fetched, the link carries the city's coordinates, 48.8566;2.3522, rather than the
        // device's own, and the temperature layer.
        assertEquals("https://www.ventusky.com/?p=48.8566;2.3522;7&l=temperature-2m", next().getStringExtra("url"));
        tick(500);
        home.binding.layoutRadar.performClick();
        // Radar uses the same city coordinates with the radar layer.
        assertEquals("https://www.ventusky.com/?p=48.8566;2.3522;7&l=radar", next().getStringExtra("url"));
        server.stop(0);
    }

    @Test
    public void homeKeyMarksALeaveOnlyWithNetwork() {
        Robolectric.setupActivity(LauncherActivity.class);
        // One intent is reused, and each putExtra replaces the reason before the next broadcast.
        Intent close = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        app.sendBroadcast(close.putExtra("reason", "recentapps"));
        tick(0);
        // A recent-apps reason does not count as leaving.
        assertFalse(BaseActivity.leftApp);
        app.sendBroadcast(close.putExtra("reason", "homekey"));
        tick(0);
        assertTrue(BaseActivity.leftApp);
        // leftApp is static, so it is reset by hand before the no-network case.
        BaseActivity.leftApp = false;
        // With no active network, the next close reason leaves the flag unset.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.sendBroadcast(close.putExtra("reason", "fs_gesture"));
        tick(0);
        assertFalse(BaseActivity.leftApp);
    }
    @Test
    public void typeSelectionNeedsATypeThenOpensThePaywallAndSubscription() throws Exception {
        RecoverSelectActivity select = Robolectric.setupActivity(RecoverSelectActivity.class);
        select.binding.btnContinue.performClick();
        // Continue with nothing picked only shows a toast.
        assertEquals("Choose at least one type", ShadowToast.getTextOfLatestToast());
        select.binding.vVideo.performClick();
        // Tapping the video row shows its check mark.
        assertEquals(View.VISIBLE, select.binding.itemVideo.ivCheck.getVisibility());
        select.binding.btnContinue.performClick();
        assertTrue(select.isFinishing());
        // Continue closes the selection and starts the paywall.
        PaywallActivity paywall = follow();
        assertTrue(paywall.isFinishing());
        // The paywall finishes at once and hands on to SubsActivity.
        assertEquals("SubsActivity", nextName());
    }

    @Test
    public void nativeAdRetriesThreeTimesTwoSecondsApart() {
        RecoverSelectActivity select = Robolectric.setupActivity(RecoverSelectActivity.class);
        // The first native-ad load is counted when the activity is created.
        assertEquals(1, select.adCounter);
        tick(2000);
        // The stub load fails at once, and each retry follows 2 s later.
        assertEquals(2, select.adCounter);
        tick(2000);
        assertEquals(3, select.adCounter);
        tick(2000);
        // After the third failure the counter returns to 0, and four more seconds show no further
        // attempt.
        assertEquals(0, select.adCounter);
        tick(4000);
        assertEquals(0, select.adCounter);
    }

    @Test
    public void subscriptionStaysUnpaidUntilPaidAndBackOffersTheRetentionDialog() {
        SubsActivity subs = Robolectric.setupActivity(SubsActivity.class);
        subs.binding.btnSubscribe.performClick();
        // The stub client answers unavailable, so subscribing leaves the user unpaid.
        assertFalse(PremiumManager.isPremium());
        subs.onBackPressed();
        // Back shows the retention dialog instead of closing the screen.
        assertFalse(subs.isFinishing());
        // Swapping to the paying client before the dialog's button makes that purchase succeed and
        // closes the screen.
        BillingManager.getInstance().client = new PaidClient();
        ((SubsDialog) popup(subs)).btnPositive.performClick();
        assertTrue(PremiumManager.isPremium());
        assertTrue(subs.isFinishing());
    }

    @Test
    public void personalRowsRateOpenSettingsAndTheCommunity() {
        PersonalActivity personal = Robolectric.setupActivity(PersonalActivity.class);
        // This row opens a RatingDialog; five stars followed by the positive button mark the app
        // as rated and open its store page.
        personal.binding.tvDiscord.performClick();
        RatingDialog rating = (RatingDialog) popup(personal);
        ((RatingBar) rating.panel.findViewById(R.id.ratingBar)).setRating(5);
        rating.btnPositive.performClick();
        assertTrue(AppSettings.isRated());
        assertTrue(next().getDataString().endsWith("id=com.game.mobi.recover.photo.files"));
        personal.binding.tvDiscord.performClick();
        // Once rated, the same row only shows a thank-you toast.
        assertEquals("Thanks, you have already rated us", ShadowToast.getTextOfLatestToast());
        personal.binding.tvSettings.performClick();
        assertEquals("SettingActivity", nextName());
        personal.binding.tvTelegram.performClick();
        assertEquals("https://t.me/photorecovery", next().getDataString());
    }

    @Test
    public void settingsToggleNotificationsContactShareAndUpgradeOnlyForPremium() {
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        // The upgrade card stays hidden until the user is premium.
        assertEquals(View.GONE, settings.binding.cvUpgrade.getVisibility());
        settings.binding.vNotification.performClick();
        // One tap switches notifications off and swaps the row's icon.
        assertFalse(AppSettings.isNotificationEnabled());
        assertEquals(2131231165, shadowOf(settings.binding.ivNotification.getDrawable()).getCreatedFromResId());
        settings.binding.cvContacUs.performClick();
        // Contact starts an email intent, and share goes through a chooser.
        assertEquals(Intent.ACTION_SENDTO, next().getAction());
        settings.binding.cvShareApp.performClick();
        assertEquals(Intent.ACTION_CHOOSER, next().getAction());
        becomePremium();
        // A new screen is built so that it reads the premium state on creation.
        settings = Robolectric.setupActivity(SettingActivity.class);
        settings.binding.cvUpgrade.performClick();
        // For premium users the upgrade card opens the Play Store app.
        assertEquals("com.android.vending", next().getPackage());
    }

    @Test
    public void saveProgressClampsAt100AndLeaves() {
        SaveProgressActivity save = Robolectric.setupActivity(SaveProgressActivity.class);
        save.binding.btnStart.performClick();
        // Ten seconds of ticks take the progress to 100, where it is held, and the screen then
        // closes.
        tick(10_000);
        assertEquals(100, save.progress);
        assertTrue(save.isFinishing());
        // A further update keeps the label at "100%" rather than going past it.
        save.updateProgress();
        assertEquals("100%", save.binding.tvPercent.getText().toString());
    }
}
