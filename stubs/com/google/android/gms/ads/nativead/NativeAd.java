// Stand-in for the Google Mobile Ads SDK (not served here).
package com.google.android.gms.ads.nativead;

import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoadCallback;

public abstract class NativeAd {
    public static void load(Context context, String adUnitId, AdLoadCallback<NativeAd> callback) {
        callback.onAdFailedToLoad(AdError.NO_FILL);
    }
}
