// Stand-in for Play Billing (not served here): a purchase and its state.
package com.android.billingclient.api;

public class Purchase {
    public static final int PURCHASED = 1;
    private final int purchaseState;

    public Purchase(int purchaseState) {
        this.purchaseState = purchaseState;
    }

    public int getPurchaseState() {
        return purchaseState;
    }
}
