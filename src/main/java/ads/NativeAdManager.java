/*
 * Singleton that forwards native-ad preloading to AdManager for the given activity; the context
 * passed to getInstance is ignored.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import helper.AdManager;

public final class NativeAdManager {
    private static final NativeAdManager instance = new NativeAdManager();

    public static NativeAdManager getInstance(Context context) {
        return instance;
    }

    public void load(Activity activity) {
        AdManager.getInstance(activity).preloadNativeAd();
    }
}
