/*
 * Subscription screen for buying the three_days_free_subscription product. The subscribe button
 * calls BillingManager.launchPurchase; the listener installed in onCreate marks the user premium
 * and finishes on purchase. Back and the close icon never close the screen directly. Both open a
 * SubsDialog that back and outside touches can't dismiss.
 */
package app.activity;

import billing.BillingManager;
import billing.PremiumManager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.android.billingclient.api.Purchase;
import com.game.mobi.recover.photo.files.databinding.ActivitySubsBinding;
import com.game.mobi.recover.photo.files.dialog.subs.SubsDialog;
import com.lxj.xpopup.core.BasePopupView;

import helper.EdgeToEdgeHelper;

import popup.PopupFactory;

public class SubsActivity extends BaseActivity implements View.OnClickListener {

    public ActivitySubsBinding binding;
    /**
     * Shared BillingManager instance; observePurchases installs this screen's listener on it.
     */
    public final BillingManager billing = BillingManager.getInstance();

    public static void start(Context context) {
        Intent i = new Intent(context, SubsActivity.class);
        context.startActivity(i);
    }

    @Override
    public void onBackPressed() {
        PopupFactory.Setup builder = new PopupFactory.Setup(this);
        builder.options.dismissOnBack = false;
        builder.options.dismissOnTouchOutside = false;
        // The dialog is destroyed on dismiss, so each back press builds a new one.
        builder.options.destroyOnDismiss = true;
        BasePopupView dialog = new SubsDialog(this);
        dialog.popupInfo = builder.options;
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, 2131558465);
        binding.setOnClickListener(this);
        EdgeToEdgeHelper.applyInsets(this, binding.vTop, true);
        // Fills a format string from resources with PremiumManager's offer text.
        binding.tvOfferInfo.setText(String.format(getString(2131886361),
                PremiumManager.getOfferText()));
        observePurchases();
    }

    public void clickSubscribeButton() {
        // Goes through onClick, so the same launchPurchase path runs as for a real tap.
        binding.btnSubscribe.performClick();
    }

    public final void observePurchases() {
        billing.setPurchaseListener(new BillingManager.PurchaseListener() {
            @Override
            public void onPurchased(Purchase purchase) {
                // Premium is stored before the screen closes.
                PremiumManager.setPremium(true);
                finish();
            }

            @Override
            public void onMessage(String msg) {
            }

            @Override
            public void onError(String errorMsg, long errorCode, String debugMsg) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == binding.btnSubscribe) {
            billing.launchPurchase(this,
                    "three_days_free_subscription",
                    "subs");
        } else if (v == binding.ivClose) {
            onBackPressed();
        }
    }
}
