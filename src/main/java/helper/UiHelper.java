/*
 * Main-thread helpers: configureUi sets the app-wide night mode and records in Prefs that it was
 * chosen, which AppSettings.isUiConfigured reads; postDelayed runs a task on the main looper after
 * a delay in ms.
 */
package helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;

import prefs.Prefs;

public final class UiHelper {
    private static final UiHelper instance = new UiHelper();
    /**
     * Bound to the main looper, so posted tasks run on the UI thread whichever thread posts them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static UiHelper getInstance() {
        return instance;
    }

    public static void configureUi(Activity activity, boolean dark) {
        AppCompatDelegate.setDefaultNightMode(dark ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        Prefs.put("uiConfigured", true);
    }

    public void postDelayed(long delayMillis, Runnable runnable) {
        handler.postDelayed(runnable, delayMillis);
    }
}
