// Stand-in for the Google Mobile Ads SDK (not served here).
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.FullScreenContentCallback;

public abstract class RewardedAd {
    public static void load(Context context, String adUnitId, AdLoadCallback<RewardedAd> callback) {
        // Every load fails at once with no fill, whereas the SDK loads asynchronously and can
        // deliver an ad.
        callback.onAdFailedToLoad(AdError.NO_FILL);
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity, Runnable onUserEarnedReward);
}
