/*
 * Settings screen that shows a version string and toggle states read from AppSettings. Only the
 * notification row writes back: each tap flips both its icon and the stored flag. Other cards open
 * a mail composer, a share chooser carrying the store link, or the store's subscription page. The
 * upgrade card is visible only to premium users and acts only for them.
 */
package app.activity;

import billing.PremiumManager;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.game.mobi.recover.photo.files.R;
import com.game.mobi.recover.photo.files.databinding.ActivitySettingBinding;

import helper.AppSettings;
import helper.EdgeToEdgeHelper;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    public ActivitySettingBinding binding;
    /**
     * Store listing link, sent as the text of the share intent.
     */
    public String storeUrl = "https://play.google.com/store/apps/details?id=com.game.mobi.recover.photo.files";

    public static void start(Context context) {
        Intent i = new Intent(context, SettingActivity.class);
        context.startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EdgeToEdgeHelper.applyStatusBarInsets(this, binding.vTop, true);

        binding.setOnClickListener(this);
        // The version label is a fixed string, not read from the package.
        binding.tvVersion.setText("1.4.7");

        binding.toolbar.setNavigationOnClickListener(this::onNavigateUp);

        // Both rows use the same icon pair: the first resource marks enabled and the second
        // disabled, matching what the notification toggle writes.
        if (AppSettings.isNotificationEnabled()) {
            binding.ivNotification.setImageResource(2131231168);
        } else {
            binding.ivNotification.setImageResource(2131231165);
        }
        if (AppSettings.isFingerprintEnabled()) {
            binding.ivFingerprint.setImageResource(2131231168);
            // Fingerprint state is only displayed here; onClick has no branch for it.
            binding.tvFingerprint.setText(getString(2131886690));
        } else {
            binding.ivFingerprint.setImageResource(2131231165);
            binding.tvFingerprint.setText(getString(2131886691));
        }
        // Visible for premium users and hidden otherwise; onClick repeats the premium check.
        if (!PremiumManager.isPremium()) {
            binding.cvUpgrade.setVisibility(View.GONE);
        } else {
            binding.cvUpgrade.setVisibility(View.VISIBLE);
        }
    }

    private void onNavigateUp(View view) {
        onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cvUpgrade) {
            if (PremiumManager.isPremium()) {
                openSubscriptions(this, "three_days_free_subscription");
            }
        } else if (v.getId() == R.id.cvContacUs) {
            Intent i = new Intent(Intent.ACTION_SENDTO);
            // A mailto: URI with no address limits the choice to mail apps; the recipient goes in
            // EXTRA_EMAIL as a one-element array.
            i.setData(Uri.parse("mailto:"));
            i.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(2131886291)});
            i.putExtra(Intent.EXTRA_SUBJECT, "");
            i.putExtra(Intent.EXTRA_TEXT, "");
            try {
                startActivity(i);
            } catch (ActivityNotFoundException exception) {
                ToastUtils.showShort(2131886111);
            }
        } else if (v.getId() == R.id.cvShareApp) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, storeUrl);
            intent.setType("text/plain");
            // Wrapped in a chooser, so the user picks the target app each time.
            Intent shareIntent = Intent.createChooser(intent, getString(2131886689));
            try {
                startActivity(shareIntent);
            } catch (ActivityNotFoundException ex) {
                ex.printStackTrace();
            }
        } else if (v.getId() == R.id.vNotification) {
            // Reads the current flag, then shows the opposite icon and stores the opposite value.
            if (AppSettings.isNotificationEnabled()) {
                binding.ivNotification.setImageResource(2131231165);
                AppSettings.setNotificationEnabled(false);
            } else {
                binding.ivNotification.setImageResource(2131231168);
                AppSettings.setNotificationEnabled(true);
            }
        }
    }


    /**
     * Builds the subscription-management URI with the sku and this app's package as query
     * parameters. The intent is pinned to the store app's package, so only that app can handle it.
     */
    public void openSubscriptions(Context ctx, String subsId) {
        Uri uri = Uri.parse("https://play.google.com/store/account/subscriptions" + "?sku="
                + subsId + "&package=" + ctx.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("com.android.vending");
        ctx.startActivity(intent);
    }
}
