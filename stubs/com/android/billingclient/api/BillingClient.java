// Stand-in for Play Billing's client (not served here): no store is reachable, so every purchase
// answers unpaid.
package com.android.billingclient.api;

import android.app.Activity;

import java.util.Collections;

public class BillingClient {
    public static final int OK = 0, BILLING_UNAVAILABLE = 3;

    public void launchBillingFlow(Activity activity, String productId, String productType,
                                  PurchasesUpdatedListener listener) {
        listener.onPurchasesUpdated(BILLING_UNAVAILABLE, Collections.emptyList());
    }
}
