/*
 * Lets the user toggle photo, video and audio choices and continue to PaywallActivity once at
 * least one is on. onCreate gives the shared row layout the video and audio icons and labels.
 * Non-premium users get a native ad whose load is retried after failures.
 */
package app.activity;

import annotations.MaybeNull;

import billing.PremiumManager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.game.mobi.recover.photo.files.R;
import com.game.mobi.recover.photo.files.databinding.ActivityRecoverSelectBinding;

import helper.AdManager;
import helper.AppSettings;
import helper.EdgeToEdgeHelper;
import helper.UiHelper;

public class RecoverSelectActivity extends BaseActivity implements View.OnClickListener {

    public ActivityRecoverSelectBinding binding;
    public boolean photoSelected = false, videoSelected = false, audioSelected = false;
    /**
     * Counts failed native-ad attempts since the last reset. Example: failures raise it 0→1→2→3
     * with a retry each time; the fourth failure sees 3, resets it to 0 and stops, so there are at
     * most three retries per run.
     */
    public int adCounter = 0;

    public AdManager adManager;

    @Override
    public void onCreate(@MaybeNull @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, 2131558460);
        binding.setOnClickListener(this);
        EdgeToEdgeHelper.applyStatusBarInsets(this, binding.vTop,
                true);
        binding.itemVideo.ivIcon.setImageResource(2131231198);
        binding.itemAudio.ivIcon.setImageResource(2131231194);
        binding.itemAudio.tvName.setText(2131886611);
        binding.itemVideo.tvName.setText(2131886618);
        setupAds();
        // Records in AppSettings that this screen was shown.
        AppSettings.getInstance().markSelectShown();
    }

    private void setupAds() {
        adManager = AdManager.getInstance(this);
        // Premium users never start a native-ad load from here.
        if (PremiumManager.isPremium()) {
            binding.adContainer.setVisibility(View.GONE);
        } else {
            loadNativeAd();
        }
    }

    public final void loadNativeAd() {
        adManager.loadNativeAd(this, binding.adContainer,
                null,
                adManager.getNativeAdId(),
                "recoverySelectedNativeAd", new AdManager.AdStateListener() {

                    private void retry() {
                        loadNativeAd();
                    }

                    @Override
                    public void onAdFailed() {
                        // retry loading up to three times, two seconds apart
                        if (adCounter <= 2) {
                            adCounter++;
                            // The retry runs 2000 ms later through UiHelper. Each retry builds a
                            // new request and listener, but adCounter lives on the activity, so
                            // the count carries across attempts.
                            UiHelper.getInstance().postDelayed(2000L, () -> retry());
                        } else {
                            adCounter = 0;
                        }
                    }

                    @Override
                    public void onAdLoaded() {

                    }
                }, "recovery_file_type_native");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnContinue) {
            // With nothing selected, a toast appears and the screen stays open.
            if (!photoSelected && !videoSelected && !audioSelected) {
                Toast.makeText(this,
                        2131886708, Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(this, PaywallActivity.class);
                // The paywall opens with showSubs set, and this screen finishes, so going back
                // from the paywall does not return here.
                intent.putExtra("showSubs",true);
                startActivity(intent);
                finish();
            }
        } else if (view.getId() == R.id.vPhoto) {
            // Each row click flips its flag. The check icon becomes INVISIBLE rather than GONE, so
            // the row keeps its size.
            photoSelected = !photoSelected;
            binding.itemPhoto.ivCheck.setVisibility((photoSelected) ? View.VISIBLE : View.INVISIBLE);
        } else if (view.getId() == R.id.vVideo) {
            videoSelected = !videoSelected;
            binding.itemVideo.ivCheck.setVisibility((videoSelected) ? View.VISIBLE : View.INVISIBLE);
        } else if (view.getId() == R.id.vAudio) {
            audioSelected = !audioSelected;
            binding.itemAudio.ivCheck.setVisibility((audioSelected) ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
