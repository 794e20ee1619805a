/*
 * Shows a start button and then a timed progress bar that rises one percent per tick. At 100 it
 * sends the task to the background and finishes. startProgress posts a runnable on a main-thread
 * Handler; each tick updates the bar and schedules the next one after a random 30 to 49 ms delay.
 * Non-premium users see a native ad before starting. BaseActivity.onStart sets showAdOnStart false
 * for this screen.
 */
package app.activity;

import billing.PremiumManager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.blankj.utilcode.util.BarUtils;
import com.game.mobi.recover.photo.files.databinding.ActivitySaveProgressBinding;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import helper.AdManager;

import java.util.Random;

public class SaveProgressActivity extends BaseActivity {
    public static final String TAG = "K";
    public static final String SAVE_TYPE = "save";
    public int progress;
    /**
     * Null until startProgress assigns tick; onAdReady and showInterstitialOrContinue post it and
     * rely on that assignment.
     */
    public Runnable progressRunnable = null;
    public int delay = 50;
    /**
     * Created with no Looper argument, so it binds to the thread that builds the activity, which
     * is the main thread.
     */
    public final Handler handler = new Handler();

    public ActivitySaveProgressBinding binding;
    public boolean adShowing = false;

    public static void start(Context context) {
        Intent i = new Intent(context, SaveProgressActivity.class);
        context.startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySaveProgressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);
        loadNativeAd();
        setupClicks();
        // The tick interval is chosen once per screen instance.
        randomizeDelay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending ticks so the runnable stops touching views after the screen is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    private void setupClicks() {
        binding.ivBack.setOnClickListener(this::onBackClick);
        binding.btnStart.setOnClickListener(this::onStartClick);
    }

    private void loadNativeAd() {
        final AdManager adManager = AdManager.getInstance(this);
        if (PremiumManager.isPremium()) {
            binding.adContainer.setVisibility(View.GONE);
        } else {
            adManager.showNativeAd(this, binding.adContainer, new AdManager.AdStateListener() {
                @Override
                public void onAdFailed() {
                    binding.adContainer.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    binding.adContainer.setVisibility(View.VISIBLE);
                }
            }, adManager.getNativeAdId(), "save_native");
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onStartClick(View view) {
        startProgress();
    }

    public final void onAdReady(InterstitialAd ad) {
        // Resumes ticking through the handler and hides the loading overlay.
        handler.post(progressRunnable);
        binding.vLoading.setVisibility(View.GONE);
    }

    public final void tick() {
        updateProgress();
        // Rescheduled after every update, so the loop keeps running until its callbacks are
        // removed.
        handler.postDelayed(progressRunnable, delay);
    }

    public final void randomizeDelay() {
        // nextInt(20) gives 0 to 19, so the delay is 30 to 49 ms; 100 ticks at 40 ms take about
        // four seconds.
        delay = new Random().nextInt(20) + 30;
    }

    @SuppressLint("SetTextI18n")
    public final void updateProgress() {
        // Clamps at 100, so any extra tick keeps showing 100%.
        if (progress >= 100) {
            progress = 100;
        } else {
            progress++;
        }
        binding.progressBar.setProgress(progress);
        binding.tvPercent.setText(progress + "%");

        if (progress >= 100) {
            handler.removeCallbacks(progressRunnable);
            // At 100 the task goes to the background and the screen finishes.
            moveTaskToBack(true);
            finish();
        }
    }

    public final void showInterstitialOrContinue() {
        final AdManager adManager = AdManager.getInstance(this);
        final String saveInterId = adManager.getSaveAdId();

        // Marks adShowing and shows the save interstitial only when one is loaded; otherwise
        // progress continues at once.
        if (adManager.getInterstitialAd(saveInterId) != null) {
            adShowing = true;
            adManager.showInterstitial( this, saveInterId,
                    this::onAdReady, "save");
        } else handler.post(progressRunnable);
    }

    public final void startProgress() {
        // The start layout and the ad are hidden before the progress layout appears, and the first
        // tick is posted with no delay.
        binding.layoutStart.setVisibility(View.GONE);
        binding.adContainer.setVisibility(View.GONE);
        binding.layoutProgress.setVisibility(View.VISIBLE);
        progressRunnable = this::tick;
        handler.post(progressRunnable);
    }
}
