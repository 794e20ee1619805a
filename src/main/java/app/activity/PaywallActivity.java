/*
 * Trampoline that opens SubsActivity when the showSubs extra is set and the user is not premium,
 * then finishes in every case.
 */
package app.activity;

import android.os.Bundle;

import billing.PremiumManager;

public class PaywallActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("showSubs", false) && !PremiumManager.isPremium()) {
            SubsActivity.start(this);
        }
        finish();
    }
}
