/*
 * Singleton around a BillingClient that starts a purchase flow and reports the result to one
 * registered PurchaseListener. A non-OK response goes to onError with its code; otherwise each
 * returned purchase goes to onPurchased when in the PURCHASED state and to onMessage as pending in
 * any other state.
 */
package billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

public final class BillingManager {
    private static final BillingManager instance = new BillingManager();
    public BillingClient client = new BillingClient();
    private PurchaseListener listener;

    public interface PurchaseListener {
        void onPurchased(Purchase purchase);

        void onMessage(String msg);

        void onError(String errorMsg, long errorCode, String debugMsg);
    }

    public static BillingManager getInstance() {
        return instance;
    }

    /**
     * Replaces any earlier listener; while none is set, launchPurchase results are dropped.
     */
    public void setPurchaseListener(PurchaseListener listener) {
        this.listener = listener;
    }

    public void launchPurchase(Activity activity, String productId, String type) {
        client.launchBillingFlow(activity, productId, type, (code, purchases) -> {
            if (listener == null) return;
            if (code != BillingClient.OK) {
                listener.onError("Purchase failed", code, "billing response " + code);
                return;
            }
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PURCHASED) listener.onPurchased(purchase);
                else listener.onMessage("Purchase pending");
            }
        });
    }
}
