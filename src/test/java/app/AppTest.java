/*
 * Base for the Robolectric UI tests. Before each test it resets the shared singletons: the scan
 * manager is released, billing gets the stub client that never pays, and the click throttle is
 * marked before the main looper is advanced. The helpers then drive the main looper, consume the
 * queue of started activity intents, write sized and back-dated files to external storage, find
 * the popup on top of a screen, click list rows, switch to premium and open the home screen.
 */
package app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.blankj.utilcode.util.Utils;
import com.lxj.xpopup.core.BasePopupView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.activity.LauncherActivity;
import app.activity.SubsActivity;
import app.home.HomeFragment;
import billing.BillingManager;
import helper.AppSettings;
import helper.ScanManager;
import throttle.ClickThrottle;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Answers every billing flow at once with OK and one purchased Purchase, so a subscription
     * succeeds as soon as it is started.
     */
    static class PaidClient extends BillingClient {
        @Override
        public void launchBillingFlow(Activity a, String id, String type, PurchasesUpdatedListener l) {
            l.onPurchasesUpdated(OK, Collections.singletonList(new Purchase(Purchase.PURCHASED)));
        }
    }

    @Before
    public void startApp() {
        Utils.init(RuntimeEnvironment.getApplication());
        ScanManager.getInstance().release();
        // Each test starts on the stub client, which answers unavailable, so premium is only
        // reached through becomePremium or an explicit swap.
        BillingManager.getInstance().client = new BillingClient();
        ClickThrottle.mark("clickMark");
        // This advances 1000 ms past the mark, twice the 500 ms gap within which HomeTest expects
        // repeated taps to be dropped.
        tick(1000);
    }

    /**
     * idleFor moves the paused main-looper clock forward and runs whatever falls due; tick(0) runs
     * only tasks that are already due.
     */
    static void tick(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Polls at most 500 times with 10 ms sleeps, which is about 5 s of real time. Each round runs
     * due main-looper tasks so that background work posting back can finish. The final assert
     * fails the test if the condition never holds.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            tick(0);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Removes the intent from Robolectric's queue, so each intent is seen once; gives null when
     * nothing was started.
     */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String nextName() {
        // Turns "app.activity.SubsActivity" into "SubsActivity"; it throws if no activity was
        // started.
        String name = next().getComponent().getClassName();
        return name.substring(name.lastIndexOf('.') + 1);
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow() throws Exception {
        Intent intent = next();
        // Consumes the next intent and builds that activity class with the same intent; setup runs
        // create, start and resume.
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent)
                .setup().get();
    }

    static File file(String path, int kb, int daysOld) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        // Writes kb * 1024 zero bytes, so 600 gives 614400 bytes.
        Files.write(file.toPath(), new byte[kb * 1024]);
        // The long literal keeps the product from overflowing: 100 days is 8,640,000,000 ms,
        // beyond int range.
        file.setLastModified(System.currentTimeMillis() - daysOld * 86_400_000L);
        return file;
    }

    static BasePopupView popup(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Popups are found as the last child added to the content view; any other top view gives
        // null.
        View top = content.getChildAt(content.getChildCount() - 1);
        return top instanceof BasePopupView ? (BasePopupView) top : null;
    }

    static void clickItem(RecyclerView list, int position, int childId) {
        // Scrolling and then ticking 100 ms lets the row be laid out and bound before its view
        // holder is looked up. A childId of 0 clicks the whole row.
        list.scrollToPosition(position);
        tick(100);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        (childId == 0 ? item : item.findViewById(childId)).performClick();
    }

    static void becomePremium() {
        BillingManager.getInstance().client = new PaidClient();
        Robolectric.setupActivity(SubsActivity.class).clickSubscribeButton();
    }

    static HomeFragment home() {
        // With the selection marked as shown, the launcher does not open the type-selection
        // screen.
        AppSettings.getInstance().markSelectShown();
        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        tick(0);
        // Drops one started intent, so the tests that follow see only the intents their own taps
        // start.
        next();
        return (HomeFragment) launcher.getSupportFragmentManager().getFragments().get(0);
    }
}
