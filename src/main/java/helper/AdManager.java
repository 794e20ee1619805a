/*
 * Loads Google Mobile Ads formats and hands them out by ad unit id. Every load goes through cache,
 * which on success stores the ad in the loaded map under its unit id, replacing any earlier one,
 * and then runs an optional follow-up. Show methods take the ad out of that map first, so a cached
 * ad is shown at most once. Interstitials reload themselves after dismissal, while rewarded ads
 * must be loaded again by the caller. One instance exists per process, built on the application
 * context.
 */
package helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.HashMap;
import java.util.Map;

public final class AdManager {
    private static final String UNIT = "ca-app-pub-3940256099942544/";
    private static final String SPLASH = UNIT + "1033173712", RESTART = UNIT + "1033173713",
            BACK = UNIT + "1033173714", SAVE = UNIT + "1033173715", REWARDED = UNIT + "5224354917",
            NATIVE = UNIT + "2247696110", BANNER = UNIT + "6300978111";
    private static AdManager instance;
    private final Context context;
    /**
     * Unit id to the last ad loaded for it, of any format; the getters cast by format, so one id
     * must only be used with one format.
     */
    private final Map<String, Object> loaded = new HashMap<>();
    /**
     * Plain stored value that this class never reads itself; it only returns what setBannerState
     * last set, 0 before that.
     */
    private int bannerState;

    public interface SplashAdCallback {
        void onAdDismissed(InterstitialAd ad);
    }

    public interface RestartAdCallback extends SplashAdCallback {
    }

    public interface AdCloseListener {
        void onRewardEarned(String tag);

        void onAdClose();
    }

    public interface AdStateListener {
        void onAdFailed();

        void onAdLoaded();
    }

    public interface BannerListener {
        void onFailed();

        void onLoaded();
    }

    private AdManager(Context context) {
        this.context = context;
        // Interstitial loading starts as soon as the singleton is first built, so the splash,
        // restart, back and save ads may be ready before their first use.
        for (String id : new String[]{SPLASH, RESTART, BACK, SAVE}) loadInterstitial(id);
    }

    public static synchronized AdManager getInstance(Context context) {
        // Only the application context is kept, so the long-lived singleton holds no activity;
        // later calls ignore their context argument.
        if (instance == null) instance = new AdManager(context.getApplicationContext());
        return instance;
    }

    /**
     * Builds the load callback shared by every format. On success the ad is cached under id before
     * onLoaded runs, so onLoaded can fetch it from loaded. On failure only onFailed runs and the
     * map is left as it was. Either runnable may be null.
     */
    private <T> AdLoadCallback<T> cache(String id, Runnable onLoaded, Runnable onFailed) {
        return new AdLoadCallback<T>() {
            @Override
            public void onAdLoaded(T ad) {
                loaded.put(id, ad);
                if (onLoaded != null) onLoaded.run();
            }

            @Override
            public void onAdFailedToLoad(AdError error) {
                if (onFailed != null) onFailed.run();
            }
        };
    }

    private void loadInterstitial(String id) {
        // No follow-ups: a failed load leaves nothing cached, and isRestartAdReady or
        // showInterstitial then see null.
        InterstitialAd.load(context, id, cache(id, null, null));
    }

    public String getSplashAdId() {
        return SPLASH;
    }

    public String getRestartAdId() {
        return RESTART;
    }

    public String getBackAdId() {
        return BACK;
    }

    public String getSaveAdId() {
        return SAVE;
    }

    public String getRewardedAdId() {
        return REWARDED;
    }

    public String getNativeAdId() {
        return NATIVE;
    }

    public String getBannerAdUnit() {
        return BANNER;
    }

    public InterstitialAd getInterstitialAd(String id) {
        return (InterstitialAd) loaded.get(id);
    }

    /** Returns false when no ad is loaded; otherwise shows it and runs the callback once it closes. */
    public boolean showInterstitial(Activity activity, String id, SplashAdCallback callback, String tag) {
        // Removed before showing so a second call cannot show the same ad; with nothing cached the
        // method returns false and the callback never runs.
        InterstitialAd ad = (InterstitialAd) loaded.remove(id);
        if (ad == null) return false;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // The callback runs first, then a fresh ad for the same id is requested for next
                // time.
                callback.onAdDismissed(ad);
                loadInterstitial(id);
            }
        });
        ad.show(activity);
        return true;
    }

    /**
     * Checks the cache for the restart unit id without removing the ad.
     */
    public boolean isRestartAdReady() {
        return getInterstitialAd(RESTART) != null;
    }

    /**
     * Shows whatever is cached under the id passed in, which need not be the restart unit.
     */
    public void showRestartAd(Activity activity, RestartAdCallback callback, String id, String tag) {
        showInterstitial(activity, id, callback, tag);
    }

    public void loadRewardedAd(String id) {
        RewardedAd.load(context, id, cache(id, null, null));
    }

    public RewardedAd getRewardedAd(String id) {
        return (RewardedAd) loaded.get(id);
    }

    /**
     * Takes an ad the caller already holds; its cache entry is dropped and nothing reloads it, so
     * loadRewardedAd must run again before the next show.
     */
    public void showRewardedAd(Activity activity, RewardedAd ad, String id, AdCloseListener listener, String tag) {
        loaded.remove(id);
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                listener.onAdClose();
            }
        });
        // onRewardEarned gets the caller's tag when the user earns the reward; onAdClose follows
        // on dismissal, whether or not a reward was earned.
        ad.show(activity, () -> listener.onRewardEarned(tag));
    }

    public void loadNativeAd(Activity activity, ViewGroup container, NativeAd ad, String id, String tag,
                             AdStateListener listener, String placement) {
        // With an ad already in hand, the container is made visible and success is reported at
        // once; no load happens.
        if (ad != null) {
            container.setVisibility(View.VISIBLE);
            listener.onAdLoaded();
            return;
        }
        // Otherwise a load starts. On success this method calls itself with the ad just taken out
        // of the cache, which lands in the branch above; on failure onAdFailed runs.
        NativeAd.load(activity, id, cache(id, () -> loadNativeAd(activity, container,
                (NativeAd) loaded.remove(id), id, tag, listener, placement), listener::onAdFailed));
    }

    public void showNativeAd(Activity activity, ViewGroup container, AdStateListener listener, String id, String tag) {
        // Uses a preloaded native ad if one is cached for the id, removing it; otherwise falls
        // through to a fresh load.
        loadNativeAd(activity, container, (NativeAd) loaded.remove(id), id, tag, listener, tag);
    }

    public void preloadNativeAd() {
        // Fills the cache for the default native unit on the application context, so a later
        // showNativeAd with that id can skip loading.
        NativeAd.load(context, NATIVE, cache(NATIVE, null, null));
    }

    public int getBannerState() {
        return bannerState;
    }

    public void setBannerState(int state) {
        bannerState = state;
    }

    public void loadBanner(Activity activity, ViewGroup container, BannerListener listener, String unit, String tag) {
        // On success the container's previous views are replaced by the loaded banner, which is
        // removed from the cache, before onLoaded runs; failure leaves the container untouched.
        AdView.load(activity, unit, cache(unit, () -> {
            container.removeAllViews();
            container.addView((AdView) loaded.remove(unit));
            listener.onLoaded();
        }, listener::onFailed));
    }
}
