// Stand-in for the Google Mobile Ads SDK (not served here).
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class AdView extends FrameLayout {
    protected AdView(Context context) {
        super(context);
    }

    public static void load(Context context, String adUnitId, AdLoadCallback<AdView> callback) {
        callback.onAdFailedToLoad(AdError.NO_FILL);
    }
}
